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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elrerex.hdvideoplayer.R;
import elrerex.hdvideoplayer.VideosListActivty;
import elrerex.hdvideoplayer.ads.AdmobAds;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import elrerex.hdvideoplayer.newDemoVideo.player.VideoStanderd;

import java.io.File;
import java.util.ArrayList;

/**
 * RecyclerView adapter for one folder's videos. Each row has an inline player, and the list can be
 * filtered.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements Filterable {
    public SwipeRefreshLayout refreshLayout;
    public Activity hostActivity;
    public VideosListActivty videosActivity;
    public ArrayList<VideoItem> displayedVideos;
    public ArrayList<VideoItem> allVideos;
    /**
     * layoutMode is compared with these two values. 0 gives list_item_layout rows; any other value
     * gives videolist_item rows.
     */
    public int gridViewType = 0;
    public int listViewType = 1;
    public int layoutMode;
    public int textColor;
    public boolean singleVideo;
    /**
     * Counts non-grid view holders created so far. It decides which holder receives the native
     * ad.
     */
    public int listHolderCount;

    /**
     * Constructor
     *
     * @param activity      Current activity
     * @param folder        The folder to get videos from
     * @param refresh       SwipeRefreshLayout for the list
     * @param mode          Int layout mode (list or grid)
     * @param textColor     Int the folders screen's text colour
     * @param singleVideo   Whether playback stops after one video
     */
    public VideoListAdapter(Activity activity, FolderItem folder,
                            SwipeRefreshLayout refresh,
                            int mode, int textColor, boolean singleVideo) {
        // Both lists start as the folder's own list object. Removing an item also removes it from
        // allVideos and the folder, whether or not a filter has replaced displayedVideos.
        listHolderCount = 0;
        hostActivity = activity;
        displayedVideos = folder.getVideos();
        allVideos = folder.getVideos();
        refreshLayout = refresh;
        layoutMode = mode;
        this.textColor = textColor;
        this.singleVideo = singleVideo;
    }

    /**
     * Format file size in B, KB, MB
     * @param file  File to get size
     * @return String, B, KB or MB size of the file, or "Unknown" if it is not a file
     */
    private String formatFileSize(File file) {
        // Examples: 500 bytes gives "500.0B" because sizeBytes is a double; 1536 gives "1.5KB";
        // 2621440 gives "2.5MB".
        String sizeStr = "Unknown";
        double sizeBytes;
        if (file.isFile()) {
            sizeBytes = file.length();
            if (sizeBytes < 1024) {
                sizeStr = String.valueOf(sizeBytes) + "B";
            } else if (sizeBytes >= 1024 && sizeBytes < 1024 * 1024) {
                // Rounds to two decimals: 1536 / 1024 = 1.5, times 100 = 150, rounded and divided
                // by 100 = 1.5.
                sizeStr = String.valueOf((double)Math.round(sizeBytes / 1024 * 100) / 100) + "KB";
            } else {
                sizeStr = String.valueOf((double)Math.round(sizeBytes / (1024 * 1024) * 100) / 100) + "MB";
            }
        }
        return sizeStr;
    }

    /**
     * Counts the filtered list, not allVideos.
     */
    @Override
    public int getItemCount() { return displayedVideos.size(); }

    /**
     * Must be set before any row is clicked, because the popup and the player both use
     * videosActivity.
     */
    public void setActivity(VideosListActivty activity) { videosActivity = activity; }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder viewHolder, int position) {
        // position indexes displayedVideos, which is the filtered list.
        VideoItem item = displayedVideos.get(position);
        File file = new File(item.getPath());
        formatFileSize(file);

        viewHolder.fileNameText.setText(file.getName());

        // setting text color
        viewHolder.fileNameText.setTextColor(ContextCompat.getColor(hostActivity,
                R.color.video_file_name));

        // setting image thumbnail
        Glide.with(hostActivity).load(item.getPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.thumbnail);

        viewHolder.titleText.setText(item.getTitle());
        viewHolder.detailText.setText(item.getSize());

        // set up the inline player with this video
        viewHolder.videoPlayer.setUp(item.getPath(), file.getName(), 1);
        // The same path is loaded into the player's own thumbnail view as well as the row
        // thumbnail.
        Glide.with(hostActivity).load(item.getPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.videoPlayer.thumbImageView);

        /*
         * Setting item and menu click listeners for each video item
         */
        viewHolder.menuContainer.setOnClickListener(new ItemMoreClickListener(this, viewHolder, item, file, position));
        // The container plays the video inline; the more button opens the popup menu.
        viewHolder.moreButton.setOnClickListener(new ItemMenuClickListener(this, file, item, position, viewHolder));

        /*
         * Video duration
         */
        viewHolder.durationText.setText(item.getDuration());



        // Runs on every bind, and each call replaces the previous refresh listener.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Holds one row's views. Which ids are looked up depends on the view type.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
         public LinearLayout menuContainer;
         public TextView fileNameText;
         public ImageView thumbnail;
         public ImageView moreButton;
         public TextView titleText;
         public TextView durationText;
         public TextView detailText;
         public ImageView playIcon;
        public VideoStanderd videoPlayer;


        public VideoViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Type 1 rows use the _list ids. playIcon is found only here and stays null for the
            // other layout.
            if (viewType == 1) {


                moreButton = itemView.findViewById(R.id.buttonViewOption_list);
                menuContainer = itemView.findViewById(R.id.Itemcontainer_list);
                thumbnail = itemView.findViewById(R.id.video_thumbnail_list);
                fileNameText = itemView.findViewById(R.id.fileName_list);
                titleText = itemView.findViewById(R.id.video_title_list);
                detailText = itemView.findViewById(R.id.NextText_list);
                durationText = itemView.findViewById(R.id.videoTime_list);
                playIcon = itemView.findViewById(R.id.playvideo_list);
                videoPlayer = itemView.findViewById(R.id.myVideo_list);


            } else {

                moreButton = itemView.findViewById(R.id.buttonViewOption);
                menuContainer = itemView.findViewById(R.id.Itemcontainer);
                thumbnail = itemView.findViewById(R.id.video_thumbnail);
                fileNameText = itemView.findViewById(R.id.fileName);
                titleText = itemView.findViewById(R.id.video_title);
                durationText = itemView.findViewById(R.id.videoTime);
                videoPlayer = itemView.findViewById(R.id.myvideo);
                detailText = itemView.findViewById(R.id.NextText);

            }
        }
    }


    /**
     * Play the video in the item's player when the item is clicked
     *
     * @param holder  RecyclerView holder
     * @param item    The current VideoItem
     * @param file    The File of the video to pass to player
     * @param list    ArrayList of VideoItems to pass to player
     * @param pos     Int the position of the VideoItem in list
     * @param singleVideo  Boolean for if playback stops after this video
     */
    public void playVideo(VideoViewHolder holder, VideoItem item, File file,
                          ArrayList<VideoItem> list, int pos, boolean singleVideo) {

        // The playlist is handed over first; then the path is loaded in mode 2, and the video is
        // prepared and started.
        holder.videoPlayer.setPlaylist(item, list, pos, singleVideo, file, pos, hostActivity, videosActivity);
        holder.videoPlayer.setUp(item.getPath(), file.getName(), 2);
        holder.videoPlayer.prepareVideo();
        holder.videoPlayer.startVideo();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, chosen only by layoutMode.
        if(layoutMode==gridViewType){
            Log.e("bbb","i3"+gridViewType);
            return gridViewType;

        }else{
            Log.e("bbb","LIST"+listViewType);
            return listViewType;
        }


    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The grid type inflates list_item_layout; every other type inflates videolist_item.
        if(viewType==gridViewType){

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_layout, parent, false);



        }else{

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.videolist_item, parent, false);
            Log.e("getItemCount()/2",""+getItemCount()/2);
            Log.e("currentPosition",""+listHolderCount);


            // Holders are created only as needed and then reused, so the ad lands in one created
            // holder, not at a fixed list position. With 10 items it goes into the sixth holder
            // created, when the count is 5.
            if(listHolderCount++ == getItemCount()/2 ) {
                // Inflated with no parent, then attached to the row's admobadview container.
                View adView = LayoutInflater.from(hostActivity).inflate(R.layout.native_adview, null, false);
                LinearLayout adLayout = view.findViewById(R.id.admobadview);
                adLayout.addView(adView);
                AdmobAds.loadNativeAd(hostActivity,adLayout);
            }
        }

        return new VideoViewHolder(view,viewType);
    }


    /**
     * Stop the refresh layout after 1/2 second
     */
    public void stopRefreshDelayed() {
        // A Handler made this way uses the calling thread's looper, so call this from a thread
        // that has one, such as the main thread via onRefresh.
        Handler handler = new Handler();
        // The delay is 500 ms.
        handler.postDelayed(new StopRefreshRunnable(this), 500);
    }


    /**
     * Remove a video from the adapter
     * @param position int position of the video in the list
     */
    public void removeItem(int position) {
        // position is an index into displayedVideos; the item leaves allVideos too.
        allVideos.remove(displayedVideos.remove(position));
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {
        // Returns a new VideoFilter on every call; it holds only the adapter.
        return new VideoFilter(this);
    }



}
