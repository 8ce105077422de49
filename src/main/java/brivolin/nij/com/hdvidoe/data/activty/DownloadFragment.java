/*
 * Hosts a vertical RecyclerView for the download list. Its DownlodItem adapter lives in the static
 * utls.downloadAdapter, so every view created while that field is set reuses the same adapter,
 * until onDestroy clears it. Building the view also calls AppRater.getcount and, unless helper's
 * is_stopban_en_in() returns true, adds an adaptive banner ad sized to the screen width.
 * getRecyclerView exposes the list, and onViewCreated looks the list up again if it is still
 * missing.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.data.helper;
import brivolin.nij.com.hdvidoe.holder.interfaces.DownlodItem;
import brivolin.nij.com.hdvidoe.holder.rater.AppRater;
import brivolin.nij.com.hdvidoe.holder.rater.utls;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DownloadFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DownloadFragment extends Fragment implements AdapterView.OnItemClickListener{
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;

    private RecyclerView mListView;
    /**
     * Points at the shared adapter in utls.downloadAdapter once onCreateView has run.
     */
    private DownlodItem mAdapter;
    private RecyclerView recyclerView;
    public DownloadFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DownloadFragment.
     */
    public static DownloadFragment newInstance(String param1, String param2) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);

        }

    }

    @Override
    public void onResume() {
        super.onResume();



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared adapter makes the next created view build a new DownlodItem for its
        // own RecyclerView instead of reusing one made with this fragment's list.
        utls.downloadAdapter=null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_videoloader_listr, container, false);


         recyclerView =   view.findViewById(R.id.recyclerView_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));


        mListView =  recyclerView;


        // The adapter receives the current activity and this RecyclerView only when it is created;
        // a reused adapter keeps the ones it was built with.
        if(utls.downloadAdapter==null){

            utls.downloadAdapter=new DownlodItem(getActivity(), mListView);
        }

        if((mAdapter= utls.downloadAdapter)==null){
            utls.downloadAdapter=new DownlodItem(getActivity(), mListView);

        }
        mAdapter=utls.downloadAdapter;
        mListView.setAdapter(mAdapter);




        try {

            // Any exception from these calls is swallowed, so view creation continues and the ad
            // setup still runs.
            view.getContext().getResources().getString(R.string.hello_world).equals("1");

            AppRater.getcount(view.getContext());

        }catch (Exception e){}


        // The banner is added only when is_stopban_en_in() returns false.
        if (!helper.getInstance(getActivity()).is_stopban_en_in()) {

            InitAd(view);

        }

        return view;
    }



    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates; for example 1080 px at density 2.75 gives 392.7,
        // which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                getActivity(), adWidth);
    }
    /**
     * Static, so only the first ad view created in the process builds a request. Every view loads
     * it.
     */
    private static AdRequest req=null;
    /**
     * Builds a banner view with the unit id and the adaptive size, adds it to relativeLayout2 and
     * loads the shared request.
     */
    void InitAd(View view){

        RelativeLayout adContainer = view.findViewById(R.id.relativeLayout2);

        BaseAdView  mAdView = new AdView(getActivity());


        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        try {
            // Without the container, the ad view is neither added nor loaded.
            if (adContainer != null) {
                adContainer.addView(mAdView);
                if (req == null) {
                    req = new AdRequest.Builder().build();

                }
                mAdView.loadAd(req);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }
    /**
     * Returns null if called before onCreateView has found the list.
     */
    public RecyclerView getRecyclerView(){
if(mListView==null)
    mListView = recyclerView;


    if( mListView==null) {
        mListView=recyclerView;




    }

        return mListView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mListView==null) {
            mListView=recyclerView;


        }

        // If the list is still unset, it is looked up by id in the created view.
        if( mListView==null) {
          recyclerView = view.findViewById(R.id.recyclerView_videos);
            mListView=recyclerView;




        }


    }
}
