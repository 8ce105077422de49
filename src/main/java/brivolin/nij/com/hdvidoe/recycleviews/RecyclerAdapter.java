/*
 * Feeds a sectioned grid. Each inner list of itemModels is one section, titled by the sections
 * entry at the same index. Each GridItem becomes a cell showing a cover image and a title. Headers
 * inflate one layout and every other view type the grid item layout. A click or long click on a
 * cell finds its GridItem from the holder's section and relative position and passes it to the
 * single listener set through setOnItemClickListener. Taps on headers and footers pass nothing.
 */
package brivolin.nij.com.hdvidoe.recycleviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import brivolin.nij.com.hdvidoe.Unit.BrowserUnit;
import brivolin.nij.com.hdvidoe.View.GridItem;
import brivolin.nij.com.hdvidoe.View.ViewUnit;
import brivolin.nij.com.hdvideo.R;

public class RecyclerAdapter extends SectionedRecyclerViewAdapter<RecyclerAdapter.MainVH> {
    private List<List<GridItem>> itemModels;
    /**
     * Must hold at least one title per inner list, since onBindHeaderViewHolder indexes it by
     * section number.
     */
    private String[] sections ;
    private Context context;
    public RecyclerAdapter(Context context, List<List<GridItem>> itemModels, String... sections) {
       this.itemModels = itemModels;
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getSectionCount() {
        return itemModels.size();
    }

    @Override
    public int getItemCount(int section) {
        return itemModels.get(section).size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerAdapter.MainVH holder, int section, boolean expanded) {
        holder.title.setText(sections[section]);
    }

    /**
     * Footers get no data bound.
     */
    @Override
    public void onBindFooterViewHolder(RecyclerAdapter.MainVH holder, int section) {

    }

    @Override
    public void onBindViewHolder(RecyclerAdapter.MainVH holder, int section, int relativePosition, int absolutePosition) {
        List<GridItem> arrayList = itemModels.get(section);
        initializeViews(arrayList.get(relativePosition),holder);
    }

    @Override
    public RecyclerAdapter.MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Footers and any other non-header type also get the grid item layout.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layout = R.layout.list_item_header;
                break;
            default:
                layout = R.layout.grid_item;
                break;
        }

        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(layout, parent, false);

        return new MainVH(v);
    }
    public class MainVH extends SectionedViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * All three lookups run for every holder, whatever layout it came from. Header binding
         * reads only title, and cell binding only name and imageView.
         */
        final TextView title;
        TextView name ;
        ImageView imageView;
         MainVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            name = itemView.findViewById(R.id.grid_item_title) ;
            imageView = itemView.findViewById(R.id.grid_item_cover);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (isFooter()) {
            } else if (isHeader()) {

            } else {
                // With no listener set, a cell click is ignored.
                if(listener != null){
                    listener.OnItemClickListener(itemModels.get(getRelativePosition().section()).get(getRelativePosition().relativePos()));
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if(isFooter()){
                return false;
            }
            else if(isHeader()){

            }
            else{
                if(listener != null){
                    listener.onLongClick(itemModels.get(getRelativePosition().section()).get(getRelativePosition().relativePos()));
                }
            }
            // Returning false leaves the long press unconsumed, so the view may also deliver a
            // normal click when the touch ends.
            return false;
        }
    }
    private void initializeViews(GridItem object, final MainVH holder) {
        holder.imageView.setTag(object);
        if (object.getFilename().startsWith("file:")) {
            holder.imageView.setImageBitmap(BrowserUnit.getBitmapFromAsset(context, object.getFilename()));
        } else if (object.getFilename().startsWith("http")) {
            Glide.with(context)
                    .load(object.getFilename())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // A recycled holder shows only the image of the item it now holds.
                            if (holder.imageView.getTag() == object)
                            holder.imageView.setImageDrawable(resource.getCurrent());
                        }
                    });

        } else {
            holder.imageView.setImageBitmap(BrowserUnit.file2Bitmap(context, object.getFilename()));
        }
        holder.name.setText(object.getTitle());
        // The 1dp elevation resource is converted to pixels for the current screen density.
        ViewUnit.setElevation(holder.itemView, context.getResources().getDimensionPixelSize(R.dimen.elevation_1dp));
    }
    /**
     * Only one listener is held; each call to setOnItemClickListener replaces the previous one.
     */
    private AdapterListener listener;
public void setOnItemClickListener(AdapterListener listener){
        this.listener = listener;
}
    public interface AdapterListener{
         void OnItemClickListener(GridItem item);
         void onLongClick(GridItem item);
    }
}
