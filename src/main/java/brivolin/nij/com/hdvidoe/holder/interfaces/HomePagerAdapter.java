/*
 * Pager with four tabs: Downloads, Browser, Video and Settings. getItem builds a new fragment for
 * a position, and instantiateItem records whichever fragment the FragmentManager actually shows,
 * new or restored. This lets getbrowser, getRecyclerView and loadVideos reach the live instances.
 * Tab titles are read from string resources in the constructor into the static CONTENT array, and
 * mCount copies its length.
 */
package brivolin.nij.com.hdvidoe.holder.interfaces;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.data.activty.DownloadFragment;
import brivolin.nij.com.hdvidoe.data.activty.DownloadFragmentBig;
import brivolin.nij.com.hdvidoe.data.activty.WebTemplateFragment;
import brivolin.nij.com.hdvidoe.data.activty.settingsnew;

public class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Static and shared by all instances; each constructor overwrites it, and it stays empty until
     * one runs.
     */
    public static String[] CONTENT = new String[] {};

    /**
     * The initializer reads the still-empty array, giving 0; the constructor resets it to 4 after
     * filling CONTENT.
     */
    private int mCount = CONTENT.length;

    private DownloadFragmentBig videoFragment;
    private WebTemplateFragment browserFragment;
    private DownloadFragment downloadFragment;
    private final interact listener;

    public HomePagerAdapter(FragmentManager fm, Context context,
                            interact listener) {
        super(fm);
        CONTENT = new String[] {
                context.getResources().getString(R.string.Downloads),
                context.getResources().getString(R.string.Browser),
                context.getResources().getString(R.string.Video),
                context.getResources().getString(R.string.action_settings) };

        mCount = CONTENT.length;
        this.listener = listener;
    }



    @Override
    public Fragment getItem(int position) {
        // Mapping: 1 gives the browser fragment, 3 the settings fragment, 0 the downloads list,
        // and 2 or any other position the video list.
        if (position == 1) {

            browserFragment = new WebTemplateFragment();
            // The listener is set before the fragment has a view; the fragment hands over its root
            // once onCreateView runs.
            browserFragment.Setconnection(listener);
            return browserFragment;
        }

        else if(position==3){
            return new settingsnew();
        }
        if (position == 0) {
            downloadFragment = DownloadFragment.newInstance("kkk", "ll");
            return downloadFragment;
        }


        else {
            videoFragment = DownloadFragmentBig.newInstance("kkk", "ll");
            return videoFragment;
        }
    }

    /**
     * The fragment the pager shows, made by getItem or restored with the activity, is the one the
     * cached references keep.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof WebTemplateFragment) browserFragment = (WebTemplateFragment) fragment;
        if (fragment instanceof DownloadFragment) downloadFragment = (DownloadFragment) fragment;
        if (fragment instanceof DownloadFragmentBig) videoFragment = (DownloadFragmentBig) fragment;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the titles, for example position 5 with 4 titles gives
        // index 1, Browser.
        return CONTENT[position % CONTENT.length];
    }

    @Override
    public int getCount() {
        return mCount;
    }



    /**
     * Null until the browser fragment is instantiated, and also while that fragment has no view
     * yet.
     */
    public FrameLayout getbrowser() {
        if (browserFragment != null) {
            return browserFragment.getbrowser();
        } else {
            return null;
        }
    }


    public RecyclerView getRecyclerView() {
        // Calling getItem(0) stores a fresh DownloadFragment in downloadFragment, so the field is
        // set after this check.
        if (downloadFragment == null)
            if (getItem(0) == null)
                return null;
        if (downloadFragment == null)
            downloadFragment = (DownloadFragment) getItem(0);
        // A fragment supplied by getItem here is not attached by the pager; instantiateItem later
        // replaces the reference with the one that is shown.
        return downloadFragment.getRecyclerView();
    }

    public void loadVideos() {
        // Same pattern as getRecyclerView: getItem(2) fills videoFragment as a side effect.
        if (videoFragment == null)
            if (getItem(2) == null)
                return;
        if (videoFragment == null)
            videoFragment = (DownloadFragmentBig) getItem(2);
        // Same as getRecyclerView: an instance created here is replaced once the pager
        // instantiates position 2.
        videoFragment.loadVideos();
    }


}
