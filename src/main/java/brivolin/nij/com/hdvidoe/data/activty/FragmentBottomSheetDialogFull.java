/*
 * Shows the found videos and m3u8 playlists in one list sorted by BillAdapter and hands the user's
 * ticked items to a listener. setItems and setOnItemClickListener must both be called before the
 * sheet is shown: the first supplies the context and items used in onCreateView, the second
 * receives the chosen files. The sheet also listens to the adapter, so Download is enabled only
 * while something is ticked.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.List;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.process.VideoItemInfo;

/**
 * The sheet that lists what the page offers, grouped by kind, and downloads the ticked items when
 * Download is pressed.
 */
public class FragmentBottomSheetDialogFull extends BottomSheetDialogFragment implements BillAdapter.OnItemClickListener {
    private Context context;
    /**
     * Merged from both maps; a key present in both keeps the m3u8 entry, which is put last.
     */
    private final HashMap<String, VideoItemInfo> items = new HashMap<>();
    private BillAdapter.OnItemClickListener listener;
    private BillAdapter adapter;
    private Button download;

    public void setItems(Context context, HashMap<String, VideoItemInfo> videos, HashMap<String, VideoItemInfo> m3u8) {
        this.context = context;
        items.clear();
        items.putAll(videos);
        items.putAll(m3u8);
    }

    public void setOnItemClickListener(BillAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog_full, container, false);
        RecyclerView list = view.findViewById(R.id.sheet_list);
        download = view.findViewById(R.id.sheet_download);
        // Each group's items come before its header, so the list is laid out from the end.
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
        adapter = new BillAdapter(context, BillAdapter.sortByValue(context, true, items));
        adapter.SetOnItemClickListener(this);
        list.setAdapter(adapter);
        // Starts disabled; the adapter's ondownloadavailable and onnodownload calls toggle it as
        // items are ticked and unticked.
        download.setEnabled(false);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the selection to the listener from setOnItemClickListener, then closes
                // the sheet.
                listener.ondownloadavailable(adapter.getSelectedItemsFiles(true));
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void ondownloadavailable(List<VideoItemInfo> model) {
        download.setEnabled(true);
    }

    @Override
    public void onnodownload() {
        download.setEnabled(false);
    }
}
