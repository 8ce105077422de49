/*
 * Binds one switch to the history-saving preference in Prefs: it starts from the stored value and
 * writes each change back.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.holder.rater.Prefs;

/**
 * The Settings tab: whether played videos are kept in the Video tab's history.
 */
public class settingsnew extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settingsnew, container, false);
        SwitchCompat saveHistory = view.findViewById(R.id.switch_save_history);
        saveHistory.setChecked(Prefs.keys().issavevideoHistory());
        saveHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.keys().setsavevideoHistory(isChecked);
                // Updates the Video tab's history row at once; when that tab has no view yet,
                // showHistory does nothing and the tab applies the setting when its view is made.
                DownloadFragmentBig.showHistory();
            }
        });
        return view;
    }
}
