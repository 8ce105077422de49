/*
 * Inflates a layout and hands its main_content FrameLayout to an interact listener, which decides
 * what to put there. The listener comes from the hosting activity in onAttach or from
 * Setconnection. The root is offered again whenever both are known: at view creation, at
 * connection, on resume and on pause.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.holder.interfaces.interact;
import brivolin.nij.com.hdvidoe.homepage.ui.WebViewCustom;

public class WebTemplateFragment extends Fragment implements View.OnClickListener {

    private FrameLayout rootLayout;
    private WebViewCustom browser;
    private interact con;

    @Override
    public void onPause(){
        super.onPause();

        try {
            if(con!=null&&rootLayout!=null) this.con.oncreateRoot(rootLayout);
            WebView.class.getMethod("onPause", (Class[]) null);
        } catch (Exception e) {
            // noop
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement interact, the cast failure is ignored and any
            // listener already set through Setconnection stays.
            this.con = (interact) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(con!=null) con.oncreate(browser);
        if(con!=null) con.oncreateRoot(rootLayout);

    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout.

        View rootView = inflater.inflate(R.layout.webviewtemp, container, false);
        // Retaining the instance keeps the listener and fields across configuration changes, while
        // the view is inflated again each time.
        setRetainInstance(true);
        rootLayout = rootView.findViewById(R.id.main_content);
        if(con!=null) this.con.oncreateRoot(rootLayout);

        return rootView;
    }






    /**
     * The adapter calls this before the view exists, so rootLayout is still null then, and the
     * handoff waits until onCreateView.
     */
    public void Setconnection(interact c) {
        this.con=c;
        if(con!=null&&rootLayout!=null) this.con.oncreateRoot(rootLayout);
    }

    /**
     * Returns the root layout, which is null until onCreateView has run.
     */
    public FrameLayout getbrowser() {
        return rootLayout;
    }

    @Override
    public void onClick(View view) {
    }
}
