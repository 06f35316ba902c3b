/*
 * Shows saved wallpapers and videos from a list of models in a grid, with a multi-select mode and
 * deletion driven by the favourites fragment. A long press sets the fragment's static
 * isLongClicked flag. After that, taps toggle each model's selected flag, and the adapter keeps a
 * running count that feeds the action-mode title, calling the fragment's StartActionMode after
 * each change. Deletion asks for confirmation, removes the selected files from disk and has the
 * fragment reload its data. Outside selection mode a tap opens SpiderViewSavedWallActivity, first
 * showing the shared interstitial ad when AdsUtils and BooleanCheckAds allow it.
 */
package com.lg.spiderAR.man.wallpaperHD.spideradapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lg.spiderAR.man.wallpaperHD.AdsUtils;
import com.lg.spiderAR.man.wallpaperHD.BooleanCheckAds;
import com.lg.spiderAR.man.wallpaperHD.R;
import com.lg.spiderAR.man.wallpaperHD.spideractivities.SpiderViewSavedWallActivity;
import com.lg.spiderAR.man.wallpaperHD.spiderfragments.SpiderFavouritesFragment;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.io.File;
import java.util.List;

public class SpiderSavedWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fragment called back to restart its action mode and to reload the list after deletion.
     */
    SpiderFavouritesFragment spiderFavouritesFragment;
    /**
     * Despite its name, holds the link of the tapped item just before it is passed to
     * openWallpaper.
     */
    String position;
    InterstitialAd mInterstitialAd;
    /**
     * Receives the "N selected" title. It may be null, in which case toggleSelection skips the
     * title, and SelectAll clears it.
     */
    private ActionMode mActionMode;
    /**
     * Count of selected models, kept in step by toggleSelection, removeSelection, SelectAll and
     * DeleteSelectedFiles rather than recounted from the list.
     */
    private int mSelectedItems = 0;
    private Context context;
    int adCounter = 0;
    private List<SpiderSavedWallModel> spiderSavedWallModels;

    public SpiderSavedWallpaperAdapter(Context context, List<SpiderSavedWallModel> spiderSavedWallModels, ActionMode mActionMode, SpiderFavouritesFragment spiderFavouritesFragment) {
        this.context = context;
        this.mActionMode = mActionMode;
        this.spiderSavedWallModels = spiderSavedWallModels;
        this.spiderFavouritesFragment = spiderFavouritesFragment;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return spiderSavedWallModels != null ? spiderSavedWallModels.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.column_wallpapers, null);
        MyViewHolder mViewHolder = new MyViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {
            return;
        }
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Loading image using glide into the View
            Glide.with(context)
                    .load(spiderSavedWallModels.get(position).link)
                    .into(myViewHolder.image);

            // Both branches set the tick on every bind, so a recycled view never keeps the tick
            // from the item it showed before.
            if (spiderSavedWallModels.get(position).selected) {
                myViewHolder.tick.setVisibility(View.VISIBLE);

            } else {
                myViewHolder.tick.setVisibility(View.GONE);
            }
            // The video badge is likewise reset on each bind from the model's isVideo flag.
            if (spiderSavedWallModels.get(position).isVideo) {
                myViewHolder.video_icon.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.video_icon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Flips one model's selected flag and moves the counter by one to match. For example, with two
     * selected, tapping an unselected item gives 3 and the title "3 selected". Only that row is
     * rebound.
     */
    public void toggleSelection(int pos) {
        if (spiderSavedWallModels.get(pos).selected) {
            spiderSavedWallModels.get(pos).selected = false;
            mSelectedItems--;
        } else {
            spiderSavedWallModels.get(pos).selected = true;
            mSelectedItems++;
        }
        if (mActionMode != null) {
            mActionMode.setTitle(String.valueOf(getSelectedCount()) + " selected");
        }
        notifyItemChanged(pos);
    }

    /**
     * Clears every flag and zeroes the counter. The fragment restarts its action mode only while
     * in selection mode, then all rows are rebound.
     */
    public void removeSelection() {
        for (int i = 0; i <= spiderSavedWallModels.size() - 1; i++) {
            spiderSavedWallModels.get(i).selected = false;
        }
        mSelectedItems = 0;
        if (SpiderFavouritesFragment.isLongClicked) {
            spiderFavouritesFragment.StartActionMode();
        }
        notifyDataSetChanged();
    }

    public void SelectAll() {
        // The counter is set to the list size outright rather than incremented, since every flag
        // becomes true below whatever its earlier state.
        mSelectedItems = spiderSavedWallModels.size();
        for (int i = 0; i <= spiderSavedWallModels.size() - 1; i++) {
            spiderSavedWallModels.get(i).selected = true;
        }
        if(SpiderFavouritesFragment.isLongClicked) {
            // Drops the adapter's action-mode reference before the fragment restarts its own.
            // Nothing here assigns it again, so later toggles skip the title update.
            mActionMode = null;
            spiderFavouritesFragment.StartActionMode();
        }
        notifyDataSetChanged();
    }

    /**
     * Only shows a Yes/No confirmation. The files are removed by DeleteSelectedFiles when Yes is
     * pressed, and No just closes the dialog.
     */
    public void DeleteFile() {
        // create  an alert  dialog  box
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // title and message
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete");
        // positive button
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeleteSelectedFiles();
                dialog.dismiss();
            }
        });
        // negative button
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Deletes the file at each selected link. A missing file shows a toast but the loop carries
     * on. The success toast is shown unless a file could not be deleted.
     */
    private void DeleteSelectedFiles() {
        boolean deleted = true;
        for (int i = 0; i <= spiderSavedWallModels.size() - 1; i++) {
            if (spiderSavedWallModels.get(i).selected) {
                File file = new File(spiderSavedWallModels.get(i).link);
                if (file.exists()) {
                    // &= keeps the flag false once any delete fails. For example, results true,
                    // false, true end false and show the failure toast.
                    deleted &= file.delete();
                } else {
                    Toast.makeText(context, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        Toast.makeText(context, deleted ? "Delete Successfully" : "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        // The fragment reloads the list, then the counter is reset and the action mode restarted
        // to reflect an empty selection.
        spiderFavouritesFragment.loadData();
        mSelectedItems = 0;
        spiderFavouritesFragment.StartActionMode();
    }

    public int getSelectedCount() {
        return mSelectedItems;
    }

    /**
     * Starts the viewer with the link under "keyimage" and the video flag under "isVideo".
     */
    private void openWallpaper(String link, boolean isVideo) {
        Intent i = new Intent(context, SpiderViewSavedWallActivity.class);
        i.putExtra("keyimage", link);
        i.putExtra("isVideo", isVideo);
        context.startActivity(i);
    }

    /**
     * Looks up the three widgets once per inflated row and attaches the click handlers, which read
     * the adapter position at click time rather than at bind time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        // Widget defined that will be
        // used to set at their positions
        ImageView image, video_icon;
        LottieAnimationView tick;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Using the view passed as an argument
            // call findViewById. Access the reference
            // for each item by [variableName].[widgetName]
            image = itemView.findViewById(R.id.wallpaper);
            tick = itemView.findViewById(R.id.tick);
            video_icon = itemView.findViewById(R.id.video_icon);
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Setting the static flag switches later taps into selection mode. Returning
                    // true consumes the press, so the ordinary click does not also fire.
                    SpiderFavouritesFragment.isLongClicked = true;
                    toggleSelection(getAdapterPosition());
                    spiderFavouritesFragment.StartActionMode();
                    return true;
                }
            });

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode a tap toggles selection instead of opening the item.
                    if (SpiderFavouritesFragment.isLongClicked) {
                        toggleSelection(getAdapterPosition());
                        spiderFavouritesFragment.StartActionMode();
                    } else {
                        Log.d("mytestingbool","mybooladaptwer: "+BooleanCheckAds.isMyBoolean());
                        Log.d("mytestingbool","mybooladaptwer: "+AdsUtils.interstitialAd);
                      // The ad shows only when the global showInters switch is on, an ad is loaded
                      // and BooleanCheckAds allows it. Otherwise the item opens at once.
                      if (AdsUtils.showInters && AdsUtils.interstitialAd != null && BooleanCheckAds.isMyBoolean()) {

                                AdsUtils.interstitialAd.show((Activity) context);

                                // In this branch the item opens only from these callbacks, so it
                                // waits until the ad is closed or fails to show. Either way the
                                // used ad is cleared and a new one requested.
                                AdsUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        position = spiderSavedWallModels.get(getAbsoluteAdapterPosition()).link;
                                        openWallpaper(position, spiderSavedWallModels.get(getAbsoluteAdapterPosition()).isVideo);

                                        AdsUtils.setInterstitialNull();
                                        AdsUtils.LoadInterstitial(context);
                                        // Only a dismissed ad turns BooleanCheckAds off; a failed
                                        // show leaves it as it was.
                                        BooleanCheckAds.setBoolean(false);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        position = spiderSavedWallModels.get(getAbsoluteAdapterPosition()).link;
                                        openWallpaper(position, spiderSavedWallModels.get(getAbsoluteAdapterPosition()).isVideo);

                                        AdsUtils.setInterstitialNull();
                                        AdsUtils.LoadInterstitial(context);

                                    }
                                });
                        } else {
                            position = spiderSavedWallModels.get(getAbsoluteAdapterPosition()).link;
                            openWallpaper(position, spiderSavedWallModels.get(getAbsoluteAdapterPosition()).isVideo);
                            // Requests a new ad only when none is loaded, so an ad held back by
                            // the flags is kept for a later tap.
                            if (AdsUtils.getInterstitial() == null) {
                                AdsUtils.LoadInterstitial(context);
                            }
                        }
                    }
                }
            });
        }
    }
}
