/*
 * Shows a horizontal list of videos, each as a card with a title, a duration and a thumbnail
 * loaded by Glide. Tapping a card opens the video in PlayerActivity through a MediaStore content
 * URI built from the video's id. Tapping the card's delete button removes the video from the list
 * and deletes it through the shared SqliteClosedHelper kept in BrowserApp.helperSql. If that
 * helper does not exist yet, it is created under the name "historyfast2".
 */
package brivolin.nij.com.hdvidoe.View;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brivolin.com.brouken.player.PlayerActivity;
import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.homepage.BrowserApp;
import brivolin.nij.com.hdvidoe.sql.SqliteClosedHelper;

public class AdapterVideoListhor extends RecyclerView.Adapter<AdapterVideoListhor.MyViewHolder> {


    /**
     * Rows in display order. The constructor replaces this empty list with the caller's own list
     * object, so removals made here also show in the caller's list.
     */
    public ArrayList<ModelVideo> videosList = new ArrayList<>();
    Context context;

    public AdapterVideoListhor(Context context, ArrayList<ModelVideo> videosList) {
        this.context= context;
        this.videosList= videosList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated without attaching it to the parent, because RecyclerView attaches
        // it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snap_card, parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        //Bind
        final ModelVideo modelVideo = videosList.get(position);
        holder.tv_title.setText(modelVideo.getTitle());
        holder.tv_duration.setText(modelVideo.getDuration());

        //Use Glide to load thumbnail
        Glide.with(context)
                .load(modelVideo.getData())
                .placeholder(R.drawable.ic_music)
                .into(holder.imgView_thumbnail);
        // The video travels in the button's tag, so the click handler reads whichever video this
        // recycled row was last bound to.
        holder.bt_delete.setTag(modelVideo);
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelVideo model = (ModelVideo) v.getTag();
                // Removal is by object, which drops the first equal entry, so it needs no row
                // index. All rows are then rebound, because every later position shifts by one.
                videosList.remove(model);
                // The shared helper is created on first use, so the delete works even if nothing
                // else has opened the database yet.
                if (BrowserApp.helperSql==null)
                    BrowserApp.helperSql = new SqliteClosedHelper(v.getContext(),"historyfast2");
                BrowserApp.helperSql.delete(model);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, modelVideo.getId());


                Intent openVideoIntent = new Intent(context, PlayerActivity.class);
                openVideoIntent.setData(uri);
                openVideoIntent.setAction(Intent.ACTION_VIEW);
                context.startActivity(openVideoIntent);

                // Opening a video also makes sure the shared history helper exists, using the same
                // database name as the delete path.
                if (BrowserApp.helperSql==null)
                    BrowserApp.helperSql = new SqliteClosedHelper(v.getContext(),"historyfast2");

            }
        });

    }

    @Override
    public  int getItemCount() {
        return videosList.size();
    }

     /**
      * Caches the card's views once per inflated row. The delete button is the view whose id is
      * bt_move.
      */
     static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_duration;
        View holder;
        ImageView imgView_thumbnail,bt_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            holder = itemView.findViewById(R.id.lyt_parent);
            imgView_thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            bt_delete = itemView.findViewById(R.id.bt_move);

        }
    }
}
