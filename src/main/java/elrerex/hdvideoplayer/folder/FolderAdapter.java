/*
 * Binds folder items to a RecyclerView in either grid or list layout, and wires each row's click,
 * menu and swipe-refresh listeners. The full list is kept in folders and the shown, possibly
 * filtered, list in displayedFolders. NameFilter replaces displayedFolders and triggers a redraw.
 * The constructor starts an AdMob interstitial whose failure makes FallbackAdListener load a
 * Facebook one; ShowAdClickListener later shows whichever ad is ready. mainActivity must be set
 * through setMainActivity before any click, menu or refresh callback runs, because those listeners
 * dereference it.
 */
package elrerex.hdvideoplayer.folder;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.InterstitialAd;

import elrerex.hdvideoplayer.MainActivity;
import elrerex.hdvideoplayer.R;
import elrerex.hdvideoplayer.ads.AdmobAds;
import elrerex.hdvideoplayer.ads.BannerHelper;
import androidx.annotation.NonNull;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> implements Filterable {

    /**
     * viewMode is compared against gridViewType; any other value produces list rows.
     */
    public int gridViewType = 0;
    public int listViewType = 1;
    public Activity activity;
    /**
     * Only incremented, in onCreateViewHolder, so it counts the list holders this adapter has
     * created so far.
     */
    public int listHolderCount = 0;
    public ArrayList<FolderItem> folders;
    public ArrayList<FolderItem> displayedFolders;
    public MainActivity mainActivity;
    public int viewMode;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd fbInterstitial;
    public SwipeRefreshLayout refreshLayout;
    public int textColor;

    public FolderAdapter(Activity activity, ArrayList<FolderItem> list, SwipeRefreshLayout refreshLayout, int viewMode, int textColor) {
        this.activity = activity;
        // Both fields start as the same list object, so until a filter swaps displayedFolders,
        // removeItem also removes from folders.
        displayedFolders = list;
        this.folders = list;
        this.refreshLayout = refreshLayout;
        this.viewMode = viewMode;
        this.textColor = textColor;

        admobInterstitial = AdmobAds.createInterstitial(activity);
        // Once the ad is shown, ShowAdClickListener replaces this listener with AdClosedListener.
        admobInterstitial.setAdListener(new FallbackAdListener(this, activity));
    }

    @Override
    public int getItemCount() {
        return displayedFolders.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed or filtered.
        return position;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        FolderItem folder = displayedFolders.get(position);
        // A folder named "0" is shown as "Internal Memory"; any other name is shown as is.
        holder.titleText.setText(folder.getName().equals("0") ? "Internal Memory" : folder.getName());
        holder.titleText.setTextColor(textColor);
        holder.countText.setText(folder.getVideos().size() + " videos");
        holder.countText.setTextColor(ContextCompat.getColor(activity, R.color.mobius));
        // The listener holds the FolderItem itself, not the position.
        holder.itemLayout.setOnClickListener(new ShowAdClickListener(this, folder));
        // Set again on every bind; each bind installs an equivalent listener, and the last one set
        // is the one used.
        refreshLayout.setOnRefreshListener(new RefreshListener2(this));
        // Captures the bind-time position, which PositionClickListener uses to index
        // displayedFolders.
        holder.menuIcon.setOnClickListener( new PositionClickListener(this,position));


    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided only by viewMode.
        if (viewMode == gridViewType) {
            Log.e("bbb", "i3" + gridViewType);
            return gridViewType;
        } else {
            Log.e("bbb", "LIST" + listViewType);
            return listViewType;
        }

    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Grid rows inflate item_folder; list rows inflate item_folder_list, which has the
        // ad_container used below.
        View view = viewType == gridViewType ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list, parent, false);
        if (viewType != gridViewType) {
            Log.e("getItemCount()/2", "" + getItemCount() / 2);
            Log.e("currentPosition", "" + listHolderCount);
            // Adds a banner to the list row created at the middle of the list.
            if (listHolderCount++ == getItemCount() / 2) {
                // Example: with 10 folders, the holder created while listHolderCount is 5 (the
                // sixth list holder) gets the banner. The banner then stays in that recycled
                // holder.
                View bannerView = LayoutInflater.from(activity).inflate(R.layout.smaller_banner_layout, null, false);
                ((LinearLayout) view.findViewById(R.id.ad_container)).addView(bannerView);
                // BannerHelper fills the container that the inflated banner layout was just added
                // to.
                BannerHelper.addBanner(activity, view.findViewById(R.id.ad_container));
            }
        }
        return new FolderHolder(view, viewType);
    }

    public void scheduleRefresh() {
        // A Handler built with no arguments uses the calling thread's Looper, so this must be
        // called on a Looper thread; RefreshRunnable runs after 500 ms.
        new Handler().postDelayed(new RefreshRunnable(this), 500L);
    }

    /**
     * Redraws every row, e.g. after the folders list was sorted or reversed in place.
     */
    public void reload() {
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // While unfiltered, this is also the folders list.
        displayedFolders.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {
        return new NameFilter(this);
    }

    public class FolderHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public RelativeLayout itemLayout;
        public ImageView menuIcon;
        public LinearLayout adContainer;
        public TextView titleText;
        public TextView countText;

        public FolderHolder(@NonNull View itemView, int mode) {
            super(itemView);
            // Mode 1 is listViewType: list rows also bind the thumbnail and ad container, which
            // stay null in grid rows.
            if (mode == 1) {
                itemLayout =itemView.findViewById(R.id.layout_item);
                thumbnail = itemView.findViewById(R.id.tumbnail);
                titleText = itemView.findViewById(R.id.title);
                countText = itemView.findViewById(R.id.count);
                menuIcon = itemView.findViewById(R.id.menuIcon);
                adContainer = itemView.findViewById(R.id.ad_container);
            } else {
                itemLayout = itemView.findViewById(R.id.layout_item);
                titleText = itemView.findViewById(R.id.title);
                countText = itemView.findViewById(R.id.count);
                menuIcon = itemView.findViewById(R.id.menuIcon);
            }
        }
    }
}
