/*
 * Shows a list of sounds, each row with a name, a picture, a favorite toggle, a play button, an
 * optional info page and a menu that makes the sound the default ringtone, notification or alarm
 * sound, or hands it to a contact picker. The constructor keeps one list as both the full and the
 * shown list, the filter swaps in a narrower shown list, and each bound row reads its sound from
 * the shown list by position. One MediaPlayer is shared by every row, so at most one sound plays
 * through it at a time. Sounds whose file starts with "http" are downloaded into Utils.dir by
 * background tasks before they are set, while bundled sounds are found as raw resources by file
 * name. Ad dialogs follow a successful set, and SettingsAd.COUNTER gates them for playing and for
 * closing the info page.
 */
package com.telnetia.animalringtone.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetia.animalringtone.MainActivity;
import com.telnetia.animalringtone.R;
import com.telnetia.animalringtone.config.SettingsAd;
import com.telnetia.animalringtone.config.Utils;
import com.telnetia.animalringtone.model.Sound;
import com.telnetia.animalringtone.utils.SharedPreference;
import com.chibde.visualizer.BarVisualizer;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the untyped RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and
 * checks its type before casting it to the inner ViewHolder.
 */
public class SoundAdapter extends RecyclerView.Adapter {
    /**
     * Full, unfiltered list that every search starts from. Being static, it is shared by all
     * instances, and each new adapter replaces it for the others too.
     */
    public static ArrayList<Sound> soundList;
    /**
     * The list the RecyclerView shows and binds from. It starts as the same object as soundList
     * and is replaced only by the filter's publishResults, so getItemCount and onBindViewHolder
     * always agree on its size.
     */
    public static ArrayList<Sound> mFilteredList;
    /**
     * Must be an Activity: the handlers cast it to Activity to request permissions, open the
     * contact picker and show interstitials, and any other Context would throw ClassCastException
     * there.
     */
    public Context context;
    /**
     * One progress dialog slot shared by every download task. Each onPreExecute overwrites it and
     * each onPostExecute dismisses whatever it holds at that moment.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the favorites store; checkFavoriteItem reads it on every bind and the favorite toggle
     * writes to it.
     */
    SharedPreference sharedPreference;
    /**
     * The single player used by all rows. It is released and replaced each time a sound starts, so
     * listeners and the visualizer must be attached to the current instance.
     */
    MediaPlayer mediaPlayer;
    /**
     * Request code passed with the contact permission request; the platform hands it back to the
     * activity's permission callback together with the grant results.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;

    /**
     * Both list fields get the same reference, so until a search runs the shown list and the full
     * list are one object.
     */
    public SoundAdapter(ArrayList<Sound> sounds, Context context) {
        this.soundList = sounds;
        this.mFilteredList = sounds;
        this.context = context;
        this.sharedPreference = new SharedPreference();
        // Creating an idle player here lets the first play click call isPlaying on a non-null
        // player before any sound has been loaded.
        mediaPlayer = new MediaPlayer();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new SoundAdapter.ViewHolder(view);
    }

    /**
     * Downloads a remote sound for the contact option. It writes to Utils.dir/Utils.FILE_NAME.mp3
     * and afterwards checks Utils.CEKASET, so the caller must set Utils.dir, Utils.FILE_NAME and
     * Utils.CEKASET to the same path before execute, as both contact handlers do.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts. The dialog is not cancelable, so
            // it stays up until onPostExecute dismisses it.
            super.onPreExecute();
            System.out.println("Starting download");
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading... Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            // Runs on a worker thread. Only f_url[0] is read; a malformed URL or any I/O error
            // lands in the catch block, and the method always returns null because onPostExecute
            // judges the outcome by the file alone.
            int count;
            OutputStream output = null;
            try {
                System.out.println("Downloading");
                // A string that is not a valid URL throws MalformedURLException here, before any
                // file is created, so output stays null and nothing is deleted.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The target name is the sound name as given, e.g. a name of "Cat" with Utils.dir
                // at the Downloads folder writes Downloads/Cat.mp3; an existing file of that name
                // is overwritten.
                output = new FileOutputStream(Utils.dir + "/" + Utils.FILE_NAME + ".mp3");
                // Bytes are copied in chunks of at most 1024 through an 8192-byte buffered stream.
                byte[] data = new byte[1024];
                // read returns how many bytes it filled, or -1 at the end. Writing only count
                // bytes matters for the last chunk: a 2500-byte file might arrive as 1024, 1024
                // and 452, and writing the whole array would append 572 stale bytes.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Log.e needs a non-null message, which toString() always gives. A file that the
                // download had begun to write is partial and is not kept.
                Log.e("Error: ", e.toString());
                // output is null when the failure came before the file was opened, so there is
                // then no file of this task's to remove.
                if (output != null) new File(Utils.dir + "/" + Utils.FILE_NAME + ".mp3").delete();
            }
            // The result is unused; onPostExecute ignores its parameter.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the UI thread whether or not the download succeeded. The contact picker
            // opens only when the file is there.
            if (Utils.CEKASET.exists()) {
                // Utils.FILE_SOUND, FILE_NAME, SOUND_ID and CEKASET, set by the caller, are what
                // the picker flow can read to know which sound was chosen.
                MainActivity.openContact((Activity) context);
            } else {
                Toast.makeText(context, "Failed to set ringtone", Toast.LENGTH_SHORT).show();
            }
            // Dismissed on both outcomes, after the picker or the failure toast.
            pDialog.dismiss();
        }
    }

    // Downloads the sound to cekAsset, then sets it as the default sound of the given RingtoneManager type
    class DownloadFileFromURLRingtone extends AsyncTask<String, String, String> {
        /**
         * File the download writes to and the default is pointed at. The set-handlers build it as
         * Utils.dir/<sound name>.mp3.
         */
        private final File cekAsset;
        /**
         * Used as both the title and the artist in the metadata built after the download.
         */
        private final String soundName;
        /**
         * One of RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM; it picks which
         * system default is changed and which IS_ flag is true.
         */
        private final int ringtoneType;

        /**
         * The target file, name and type are fixed per task, so one class serves the ringtone,
         * notification and alarm options.
         */
        DownloadFileFromURLRingtone(File cekAsset, String soundName, int ringtoneType) {
            this.cekAsset = cekAsset;
            this.soundName = soundName;
            this.ringtoneType = ringtoneType;
        }

        @Override
        protected void onPreExecute() {
            // Same non-cancelable progress dialog as the contact download, stored in the shared
            // pDialog.
            super.onPreExecute();
            System.out.println("Starting download");
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading... Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... f_url) {
            OutputStream output = null;
            try {
                System.out.println("Downloading");
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(cekAsset);
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", e.toString());
                // Deleting only when output was opened keeps an earlier file untouched when the
                // connection fails before writing starts.
                if (output != null) cekAsset.delete();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the UI thread after the download, whether it succeeded or not.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, cekAsset.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, soundName);
            // length() is 0 when the file does not exist.
            values.put(MediaStore.MediaColumns.SIZE, cekAsset.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, soundName);
            // Each flag is true only for the matching type; e.g. ringtoneType TYPE_NOTIFICATION
            // gives IS_RINGTONE false, IS_NOTIFICATION true and IS_ALARM false.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtoneType == RingtoneManager.TYPE_RINGTONE);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, ringtoneType == RingtoneManager.TYPE_NOTIFICATION);
            values.put(MediaStore.Audio.Media.IS_ALARM, ringtoneType == RingtoneManager.TYPE_ALARM);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            // Maps the file to a content URI under the authority "<package>.provider";
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for that provider.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cekAsset);
            // A failed download keeps no partial file, so a missing file is reported as a failure.
            if (uri != null && cekAsset.exists()) {
                // Writes the system default for ringtoneType; the platform requires the app to be
                // allowed to write system settings for this call.
                RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, uri);
                Toast.makeText(context, "Ringtone set successfully", Toast.LENGTH_SHORT).show();
                // A non-cancelable ad dialog is shown for three seconds and then replaced by an
                // interstitial.
                final Dialog alert = new Dialog(context, R.style.SheetDialog);
                alert.setCancelable(false);
                alert.setContentView(R.layout.dialog_ads);
                alert.show();
                // The timer runs 3000 ms in total; the 1000 ms tick interval has no effect because
                // onTick is empty.
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        alert.dismiss();
                        // Shown after the dialog closes, with context cast to Activity.
                        Utils.ShowInterstitialAds((Activity) context, 0);
                    }
                }.start();
            } else {
                Toast.makeText(context, "Failed to set ringtone", Toast.LENGTH_SHORT).show();
            }
            // Dismissed after the success or failure message, on both outcomes.
            pDialog.dismiss();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int pos) {
        if (viewHolder instanceof SoundAdapter.ViewHolder) {
            final Sound sound = mFilteredList.get(pos);
            final SoundAdapter.ViewHolder holder = (SoundAdapter.ViewHolder) viewHolder;
            holder.sound_name.setText(sound.getSound_name());
            // Non-recyclable holders are not reused for other positions, so a row's icons, tag and
            // visualizer stay with that row's view.
            holder.setIsRecyclable(false);
            // Reads the stored favorites on each bind, so a row shows the saved state even after
            // the list is rebound.
            if (checkFavoriteItem(sound)) {
                holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.baseline_favorite_24c));
                // The tag records which icon is shown; the click handler reads it instead of
                // querying the favorites store again.
                holder.imgFav.setTag("red");
            } else {
                holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.baseline_favorite_border_24));
                holder.imgFav.setTag("gray");
            }
            // The info button shows only for a real value; an empty string or the literal text
            // "null" hides it. A null sound info throws here.
            if (sound.getSound_info().equals("") || sound.getSound_info().equals("null")) {
                holder.imgInfo.setVisibility(View.GONE);
            } else {
                holder.imgInfo.setVisibility(View.VISIBLE);
            }

            holder.imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the tag text ignoring case, so "gray" means not yet a favorite and
                    // any other tag means it is one.
                    if (holder.imgFav.getTag().toString().equalsIgnoreCase("gray")) {
                        // Adds the item at the captured position of the current shown list; the
                        // tag and icon are then flipped to match without rebinding.
                        sharedPreference.addFavorite(context, mFilteredList.get(pos));
                        holder.imgFav.setTag("red");
                        holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.baseline_favorite_24c));
                    } else {
                        sharedPreference.removeFavorite(context, mFilteredList.get(pos));
                        holder.imgFav.setTag("gray");
                        holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.baseline_favorite_border_24));
                    }
                }
            });

            // Picasso loads the image asynchronously and sets it on imgItem when it arrives.
            Picasso.get().load(sound.getSound_image()).into(holder.imgItem);
            // Every bind shows the play icon. Stop and completion call notifyDataSetChanged, and
            // this rebinding is what resets every row's icon.
            holder.imgPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_circle_outline_24));
            holder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the counter has reached the interval, the click shows an ad instead of
                    // playing. For example, with an interval of 3, three starts raise COUNTER from
                    // 0 to 3 and the fourth click shows the ad and resets it.
                    if (SettingsAd.COUNTER >= SettingsAd.INTERVAL) {
                        final Dialog alert = new Dialog(context, R.style.SheetDialog);
                        alert.setCancelable(false);
                        alert.setContentView(R.layout.dialog_ads);
                        alert.show();
                        new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long l) {
                            }
                            @Override
                            public void onFinish() {
                                // Playback that is still running when the ad ends is stopped, and
                                // the rebind resets all icons.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    holder.imgPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_circle_outline_24));
                                    notifyDataSetChanged();
                                }
                                alert.dismiss();
                                Utils.ShowInterstitialAds((Activity) context, 0);

                            }
                        }.start();
                        // The counter resets as soon as the ad dialog opens, not when the timer
                        // ends.
                        SettingsAd.COUNTER = 0;
                    } else {
                        // The raw resource is found by the file name without ".mp3", e.g.
                        // "dog.mp3" looks up R.raw.dog. getIdentifier returns 0 when no such
                        // resource exists, as for URLs.
                        int sound_id = context.getResources().getIdentifier(sound.getSound_file().replace(".mp3", ""), "raw", context.getPackageName());
                        if (mediaPlayer != null) {
                            // A click on any row while a sound plays stops that sound rather than
                            // starting this one.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                holder.imgPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_circle_outline_24));
                                notifyDataSetChanged();
                            } else {
                                // Only starts count toward the ad interval; stops do not.
                                SettingsAd.COUNTER++;
                                // A fresh player for every start. The previous instance is
                                // released first.
                                mediaPlayer.release();
                                mediaPlayer = new MediaPlayer();
                                // A file value beginning with "http" is streamed from the network;
                                // any other value is played from the bundled raw resource.
                                if (sound.getSound_file().startsWith("http")) {
                                    try {
                                        mediaPlayer.setDataSource(sound.getSound_file());
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        // A remote URL is buffered off the UI thread, and playback
                                        // starts once it is prepared. A failure to load ends as a
                                        // completion, which resets the row's icon.
                                        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                                        mediaPlayer.prepareAsync();
                                    } catch (IOException e) {
                                        Toast.makeText(context, "Failed to play sound", Toast.LENGTH_SHORT).show();
                                        // Returning here skips the icon change and the completion
                                        // listener, so the row keeps its play icon.
                                        return;
                                    }
                                } else {
                                    mediaPlayer.release();
                                    // MediaPlayer.create returns an already prepared player, so
                                    // start can follow at once, unlike the remote branch.
                                    mediaPlayer = MediaPlayer.create(context, sound_id);
                                    mediaPlayer.start();
                                }
                                // The pause icon is set right away, even while a remote stream is
                                // still preparing.
                                holder.imgPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_pause_circle_outline_24));
                                holder.barVisualizer.setColor(ContextCompat.getColor(context, R.color.white2));
                                holder.barVisualizer.setDensity(30);
                                // The visualizer follows the audio session of the player just
                                // created; it must be reattached on every start because each start
                                // uses a new player.
                                holder.barVisualizer.setPlayer(mediaPlayer.getAudioSessionId());
                            }
                        }
                        // Registered after both branches so it lands on the current player. On a
                        // stop it is set on the stopped player, where stop does not trigger
                        // completion.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // Rebinding resets every row to the play icon, and the line below
                                // sets this holder's icon as well.
                                notifyDataSetChanged();
                                holder.imgPlay.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_circle_outline_24));
                            }
                        });
                    }
                }
            });

            holder.imgInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-cancelable dialog that shows the sound's info page; only the close
                    // button dismisses it.
                    final Dialog alert = new Dialog(context, R.style.SheetDialog);
                    alert.setCancelable(false);
                    alert.setContentView(R.layout.dialog_info);
                    final RelativeLayout layClose = alert.findViewById(R.id.layClose);
                    layClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing the info page counts toward the ad interval the same way as
                            // starting a sound.
                            alert.dismiss();
                            if (SettingsAd.COUNTER >= SettingsAd.INTERVAL) {
                                // This alert shadows the info dialog only inside this block; the
                                // else branch below still refers to the info dialog.
                                final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                alert.setCancelable(false);
                                alert.setContentView(R.layout.dialog_ads);
                                alert.show();
                                new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        alert.dismiss();
                                        Utils.ShowInterstitialAds((Activity) context, 0);
                                    }
                                }.start();
                                SettingsAd.COUNTER = 0;
                            } else {
                                SettingsAd.COUNTER++;
                                alert.dismiss();
                            }
                        }
                    });
                    final WebView mWebData = alert.findViewById(R.id.webData);
                    // The sound info is loaded as a URL into the WebView.
                    mWebData.loadUrl(sound.getSound_info());
                    // Shown only after the close handler and the page load are set up.
                    alert.show();
                }
            });

            holder.laySetAlarm.setOnClickListener(new View.OnClickListener() {
                // Opens the menu of set options. From API 33 (TIRAMISU) it uses the public
                // Downloads folder without a storage permission check; below that it first
                // requires WRITE_EXTERNAL_STORAGE and uses a folder named after the app inside
                // Downloads.
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Utils.dir is static and is reset on each click, so the downloads started
                        // later, including DownloadFileFromURL's, write to the folder chosen here.
                        Utils.dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
                        // Resolved once per click and captured by the option handlers; it is 0 for
                        // remote sounds.
                        final int sound_id = context.getResources().getIdentifier(sound.getSound_file().replace(".mp3", ""), "raw", context.getPackageName());
                        final Dialog alert = new Dialog(context, R.style.SheetDialog);
                        // Unlike the ad dialogs, this menu can be dismissed by back or an outside
                        // tap.
                        alert.setCancelable(true);
                        alert.setContentView(R.layout.dialog_setringtone);
                        final LinearLayout setRingtone = alert.findViewById(R.id.setRingtone);
                        setRingtone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // For a remote sound an earlier download of the same name is
                                // reused directly; otherwise the download task sets the ringtone
                                // once the file arrives.
                                if (sound.getSound_file().startsWith("http")) {
                                    // The path matches the one the download task writes, e.g.
                                    // sound name "Lion" gives Downloads/Lion.mp3.
                                    File cekAsset = new File(Utils.dir + "/" + sound.getSound_name() + ".mp3");
                                    if (cekAsset.exists()) {
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.MediaColumns.DATA, cekAsset.getAbsolutePath());
                                        values.put(MediaStore.MediaColumns.TITLE, sound.getSound_name());
                                        values.put(MediaStore.MediaColumns.SIZE, cekAsset.length());
                                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                        values.put(MediaStore.Audio.Media.ARTIST, sound.getSound_name());
                                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                                        // The content URI is built from the file path under the
                                        // app's "<package>.provider" authority.
                                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cekAsset);
                                        if (uri != null) {
                                            // Set the ringtone using the RingtoneManager
                                            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
                                            // Display a toast to indicate that the ringtone was set successfully
                                            Toast.makeText(context, "Ringtone set successfully", Toast.LENGTH_SHORT).show();
                                            final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                            alert.setCancelable(false);
                                            alert.setContentView(R.layout.dialog_ads);
                                            alert.show();
                                            new CountDownTimer(3000, 1000) {
                                                @Override
                                                public void onTick(long l) {
                                                }
                                                @Override
                                                public void onFinish() {
                                                    alert.dismiss();
                                                    Utils.ShowInterstitialAds((Activity) context, 0);
                                                }
                                            }.start();
                                        } else {
                                            // Display a toast to indicate that the ringtone was not set successfully
                                            Toast.makeText(context, "Failed to set ringtone", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // The ringtone is set in the task's onPostExecute, after
                                        // the file has been written.
                                        new DownloadFileFromURLRingtone(cekAsset, sound.getSound_name(), RingtoneManager.TYPE_RINGTONE).execute(sound.getSound_file());
                                    }
                                    // The menu closes while the download, if any, continues in the
                                    // background.
                                    alert.dismiss();
                                } else {
                                    alert.dismiss();
                                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound_id);
                                    try {
                                        // Catching Throwable turns any failure to write the
                                        // setting, such as a refused settings permission, into the
                                        // failure toast.
                                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
                                        Toast.makeText(context, "Success set as Ringtone", Toast.LENGTH_LONG).show();
                                        final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                        alert.setCancelable(false);
                                        alert.setContentView(R.layout.dialog_ads);
                                        alert.show();
                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                alert.dismiss();
                                                Utils.ShowInterstitialAds((Activity) context, 0);
                                            }
                                        }.start();
                                    } catch (Throwable th) {
                                        Toast.makeText(context, "Failed set as Ringtone", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });

                        final LinearLayout setContact = alert.findViewById(R.id.setContact);
                        setContact.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // These static fields hand the chosen sound on; they are set
                                // before the permission check, so they hold this sound even when
                                // only the permission request runs.
                                Utils.FILE_SOUND = sound.getSound_file();
                                Utils.FILE_NAME = sound.getSound_name();
                                Utils.SOUND_ID = context.getResources().getIdentifier(sound.getSound_file().replace(".mp3", ""), "raw", context.getPackageName());
                                // Same path as the download target, so DownloadFileFromURL's
                                // existence check looks at the file it wrote.
                                Utils.CEKASET = new File(Utils.dir + "/" + sound.getSound_name() + ".mp3");

                                // Only READ_CONTACTS is checked, but both read and write contact
                                // permissions are requested. When the request is made nothing else
                                // happens in this handler.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                    // Permission not granted, request permission
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                                            PERMISSIONS_REQUEST_READ_CONTACTS);
                                } else {
                                    // A remote sound already downloaded opens the picker at once;
                                    // a missing one is downloaded first and the picker opens from
                                    // onPostExecute.
                                    if (sound.getSound_file().startsWith("http")) {
                                        File cekAsset = new File(Utils.dir + "/" + sound.getSound_name() + ".mp3");
                                        if (cekAsset.exists()) {
                                            MainActivity.openContact((Activity) context);
                                        } else {
                                            new DownloadFileFromURL().execute(sound.getSound_file());
                                        }
                                    } else {
                                        MainActivity.openContact((Activity) context);
                                    }
                                }
                                // The menu closes whether the permission was requested, the picker
                                // opened or a download started.
                                alert.dismiss();
                            }
                        });

                        final LinearLayout setNotif = alert.findViewById(R.id.setNotif);
                        // Same flow as the ringtone option but for the notification default, with
                        // IS_NOTIFICATION as the only true flag.
                        setNotif.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alert.dismiss();
                                if (sound.getSound_file().startsWith("http")) {
                                    File cekAsset = new File(Utils.dir + "/" + sound.getSound_name() + ".mp3");
                                    if (cekAsset.exists()) {
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.MediaColumns.DATA, cekAsset.getAbsolutePath());
                                        values.put(MediaStore.MediaColumns.TITLE, sound.getSound_name());
                                        values.put(MediaStore.MediaColumns.SIZE, cekAsset.length());
                                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                        values.put(MediaStore.Audio.Media.ARTIST, sound.getSound_name());
                                        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cekAsset);
                                        if (uri != null) {
                                            // Set the Notif using the RingtoneManager
                                            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
                                            // Display a toast to indicate that the ringtone was set successfully
                                            Toast.makeText(context, "Ringtone set successfully", Toast.LENGTH_SHORT).show();
                                            final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                            alert.setCancelable(false);
                                            alert.setContentView(R.layout.dialog_ads);
                                            alert.show();
                                            new CountDownTimer(3000, 1000) {
                                                @Override
                                                public void onTick(long l) {
                                                }

                                                @Override
                                                public void onFinish() {
                                                    alert.dismiss();
                                                    Utils.ShowInterstitialAds((Activity) context, 0);
                                                }
                                            }.start();
                                        } else {
                                            // Display a toast to indicate that the ringtone was not set successfully
                                            Toast.makeText(context, "Failed to set ringtone", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // The task sets the notification default in onPostExecute.
                                        new DownloadFileFromURLRingtone(cekAsset, sound.getSound_name(), RingtoneManager.TYPE_NOTIFICATION).execute(sound.getSound_file());
                                    }
                                    alert.dismiss();
                                } else {
                                    alert.dismiss();
                                    // The resource URI uses the sound_id resolved when the menu
                                    // opened.
                                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound_id);
                                    try {
                                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
                                        Toast.makeText(context, "Success set as Ringtone", Toast.LENGTH_LONG).show();
                                        final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                        alert.setCancelable(false);
                                        alert.setContentView(R.layout.dialog_ads);
                                        alert.show();
                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                alert.dismiss();
                                                Utils.ShowInterstitialAds((Activity) context, 0);
                                            }
                                        }.start();
                                    } catch (Throwable th) {
                                        Toast.makeText(context, "Failed set as Ringtone", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });

                        final LinearLayout setAlarm = alert.findViewById(R.id.setAlarm);
                        // Same flow as the ringtone option but for the alarm default, with
                        // IS_ALARM as the only true flag.
                        setAlarm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alert.dismiss();
                                if (sound.getSound_file().startsWith("http")) {
                                    File cekAsset = new File(Utils.dir + "/" + sound.getSound_name() + ".mp3");
                                    if (cekAsset.exists()) {
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.MediaColumns.DATA, cekAsset.getAbsolutePath());
                                        values.put(MediaStore.MediaColumns.TITLE, sound.getSound_name());
                                        values.put(MediaStore.MediaColumns.SIZE, cekAsset.length());
                                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                        values.put(MediaStore.Audio.Media.ARTIST, sound.getSound_name());
                                        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                                        values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cekAsset);
                                        if (uri != null) {
                                            // Set the Alarm using the RingtoneManager
                                            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
                                            // Display a toast to indicate that the ringtone was set successfully
                                            Toast.makeText(context, "Ringtone set successfully", Toast.LENGTH_SHORT).show();
                                            final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                            alert.setCancelable(false);
                                            alert.setContentView(R.layout.dialog_ads);
                                            alert.show();
                                            new CountDownTimer(3000, 1000) {
                                                @Override
                                                public void onTick(long l) {
                                                }

                                                @Override
                                                public void onFinish() {
                                                    alert.dismiss();
                                                    Utils.ShowInterstitialAds((Activity) context, 0);
                                                }
                                            }.start();
                                        } else {
                                            // Display a toast to indicate that the ringtone was not set successfully
                                            Toast.makeText(context, "Failed to set ringtone", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // The task sets the alarm default in onPostExecute.
                                        new DownloadFileFromURLRingtone(cekAsset, sound.getSound_name(), RingtoneManager.TYPE_ALARM).execute(sound.getSound_file());
                                    }
                                    alert.dismiss();
                                } else {
                                    alert.dismiss();
                                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound_id);
                                    try {
                                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
                                        Toast.makeText(context, "Success set as Ringtone", Toast.LENGTH_LONG).show();
                                        final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                        alert.setCancelable(false);
                                        alert.setContentView(R.layout.dialog_ads);
                                        alert.show();
                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                alert.dismiss();
                                                Utils.ShowInterstitialAds((Activity) context, 0);
                                            }
                                        }.start();
                                    } catch (Throwable th) {
                                        Toast.makeText(context, "Failed set as Ringtone", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
                        // Shown after all four option handlers are attached.
                        alert.show();
                    } else {
                        // Without the storage permission the click only requests it and the menu
                        // is not opened.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Permission not granted, request permission
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1412);
                        } else {
                            // Below API 33 the sounds go into Downloads/<app name>.
                            Utils.dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + context.getString(R.string.app_name));
                            // The folder is created on first use; the result of mkdirs is not
                            // checked.
                            if (!Utils.dir.exists()){
                                Utils.dir.mkdirs();
                            }
                            // 0 for remote sounds, as getIdentifier finds no raw resource of that
                            // name.
                            final int sound_id = context.getResources().getIdentifier(sound.getSound_file().replace(".mp3", ""), "raw", context.getPackageName());
                            final Dialog alert = new Dialog(context, R.style.SheetDialog);
                            alert.setCancelable(true);
                            alert.setContentView(R.layout.dialog_setringtone);
                            final LinearLayout setRingtone = alert.findViewById(R.id.setRingtone);
                            setRingtone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // On this path a remote ringtone is always downloaded again,
                                    // overwriting any earlier file, and then registered in
                                    // MediaStore before it is set.
                                    if (sound.getSound_file().startsWith("http")) {
                                        // This task writes to Utils.dir/<sound name>.mp3 directly
                                        // rather than using DownloadFileFromURLRingtone, and sets
                                        // the default from the MediaStore row it inserts.
                                        new AsyncTask<String, String, String>() {
                                            @Override
                                            protected void onPreExecute() {
                                                super.onPreExecute();
                                                System.out.println("Starting download");
                                                // Stored in the shared pDialog like the other
                                                // download tasks.
                                                pDialog = new ProgressDialog(context);
                                                pDialog.setMessage("Loading... Please wait...");
                                                pDialog.setIndeterminate(false);
                                                pDialog.setCancelable(false);
                                                pDialog.show();
                                            }
                                            @Override
                                            protected String doInBackground(String... f_url) {
                                                int count;
                                                OutputStream output = null;
                                                try {
                                                    System.out.println("Downloading");
                                                    URL url = new URL(f_url[0]);
                                                    URLConnection connection = url.openConnection();
                                                    connection.connect();
                                                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                                                    // Utils.dir is read when the worker runs, so it uses
                                                    // the folder set by the latest menu click.
                                                    output = new FileOutputStream(Utils.dir + "/" + sound.getSound_name() + ".mp3");
                                                    byte[] data = new byte[1024];
                                                    while ((count = input.read(data)) != -1) {
                                                        output.write(data, 0, count);
                                                    }
                                                    output.flush();
                                                    output.close();
                                                    input.close();
                                                } catch (Exception e) {
                                                    // The message from toString() is never null, which
                                                    // Log.e needs.
                                                    Log.e("Error: ", e.toString());
                                                    if (output != null) new File(Utils.dir + "/" + sound.getSound_name() + ".mp3").delete();
                                                }
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExecute(String s) {
                                                // The path is rebuilt from Utils.dir and the name,
                                                // the same way the worker built it.
                                                File file = new File(Utils.dir + "/" + sound.getSound_name() + ".mp3");
                                                // A failed download keeps no partial file, so
                                                // only an earlier complete one is set.
                                                if (file.exists()) {
                                                    ContentValues values = new ContentValues();
                                                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                                                    values.put(MediaStore.MediaColumns.TITLE, sound.getSound_name());
                                                    values.put(MediaStore.MediaColumns.SIZE, file.length());
                                                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                                    values.put(MediaStore.Audio.Media.ARTIST, sound.getSound_name());
                                                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                                                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                                                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                                                    // getContentUriForPath picks the external or
                                                    // internal audio collection by whether the path lies
                                                    // on external storage.
                                                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                                                    // insert returns the new row's URI, or null when the
                                                    // insert fails, which leads to the failure toast.
                                                    Uri newUri = context.getContentResolver().insert(uri, values);
                                                    if (newUri != null) {
                                                        // Set the ringtone using the RingtoneManager
                                                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                                                        // Display a toast to indicate that the ringtone was set successfully
                                                        Toast.makeText(context, "Ringtone set successfully", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // Display a toast to indicate that the ringtone was not set successfully
                                                        Toast.makeText(context, "Failed to set ringtone", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    // Audio file does not exist
                                                    Toast.makeText(context, "Audio file does not exist", Toast.LENGTH_SHORT).show();
                                                }
                                                // Dismissed after whichever message was shown.
                                                pDialog.dismiss();
                                            }
                                        }.execute(sound.getSound_file());
                                    } else {
                                        // Closes the menu before the bundled resource is set.
                                        alert.dismiss();
                                        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound_id);
                                        try {
                                            // The resource URI uses the sound_id captured when the
                                            // menu opened.
                                            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
                                            Toast.makeText(context, "Success set as Ringtone", Toast.LENGTH_LONG).show();
                                            final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                            alert.setCancelable(false);
                                            alert.setContentView(R.layout.dialog_ads);
                                            alert.show();
                                            new CountDownTimer(3000, 1000) {
                                                @Override
                                                public void onTick(long l) {
                                                }

                                                @Override
                                                public void onFinish() {
                                                    alert.dismiss();
                                                    // The interstitial follows the three-second ad
                                                    // dialog.
                                                    Utils.ShowInterstitialAds((Activity) context, 0);
                                                }
                                            }.start();
                                        } catch (Throwable th) {
                                            Toast.makeText(context, "Failed set as Ringtone", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            final LinearLayout setContact = alert.findViewById(R.id.setContact);
                            setContact.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Once READ_CONTACTS is granted, the contact option opens the
                                    // contact picker, as on API 33 and later.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                        // Permission not granted, request permission
                                        ActivityCompat.requestPermissions((Activity) context,
                                                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                                                PERMISSIONS_REQUEST_READ_CONTACTS);
                                    } else {
                                        // The menu is closed only once the permission is held.
                                        alert.dismiss();
                                        // The chosen sound is handed on through Utils, and a remote
                                        // sound is downloaded before the picker opens.
                                        Utils.FILE_SOUND = sound.getSound_file();
                                        Utils.FILE_NAME = sound.getSound_name();
                                        // The captured sound_id is reused rather than looked up
                                        // again, which gives the same value.
                                        Utils.SOUND_ID = sound_id;
                                        Utils.CEKASET = new File(Utils.dir + "/" + sound.getSound_name() + ".mp3");
                                        try {
                                            // A remote sound missing from Utils.dir is downloaded
                                            // first and the picker opens from the task; otherwise
                                            // the picker opens at once.
                                            if (sound.getSound_file().startsWith("http") && !Utils.CEKASET.exists()) {
                                                new DownloadFileFromURL().execute(sound.getSound_file());
                                            } else {
                                                MainActivity.openContact((Activity) context);
                                            }
                                            // The ad dialog opens right away in both cases,
                                            // without waiting for a download to finish.
                                            final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                            alert.setCancelable(false);
                                            alert.setContentView(R.layout.dialog_ads);
                                            alert.show();
                                            new CountDownTimer(3000, 1000) {
                                                @Override
                                                public void onTick(long l) {
                                                }

                                                @Override
                                                public void onFinish() {
                                                    alert.dismiss();
                                                    Utils.ShowInterstitialAds((Activity) context, 0);
                                                }
                                            }.start();
                                        } catch (Throwable th) {
                                            // Any failure in starting the download, opening the
                                            // picker or showing the ad is reported here.
                                            Toast.makeText(context, "Failed set as Contact Notification", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            // On this path the notification and alarm options use the bundled
                            // raw resource. A remote sound, whose sound_id is 0, is downloaded and
                            // set as on API 33 and later.
                            final LinearLayout setNotif = alert.findViewById(R.id.setNotif);
                            setNotif.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alert.dismiss();
                                    if (sound.getSound_file().startsWith("http")) {
                                        // Always downloads, overwriting any earlier file of the
                                        // same name; the task then sets the notification default.
                                        new DownloadFileFromURLRingtone(new File(Utils.dir + "/" + sound.getSound_name() + ".mp3"), sound.getSound_name(), RingtoneManager.TYPE_NOTIFICATION).execute(sound.getSound_file());
                                        // Returning skips the raw-resource path, which would
                                        // otherwise use a sound_id of 0.
                                        return;
                                    }
                                    // A bundled sound's raw resource becomes the notification
                                    // default.
                                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound_id);
                                    try {
                                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
                                        // The success message names the notification, unlike the
                                        // API 33 path.
                                        Toast.makeText(context, "Success set as Notification", Toast.LENGTH_LONG).show();
                                        final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                        alert.setCancelable(false);
                                        alert.setContentView(R.layout.dialog_ads);
                                        alert.show();
                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                alert.dismiss();
                                                Utils.ShowInterstitialAds((Activity) context, 0);
                                            }
                                        }.start();
                                    } catch (Throwable th) {
                                        Toast.makeText(context, "Failed set as Notification", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                            final LinearLayout setAlarm = alert.findViewById(R.id.setAlarm);
                            setAlarm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Closes the menu before either branch runs.
                                    alert.dismiss();
                                    if (sound.getSound_file().startsWith("http")) {
                                        // Always downloads, overwriting any earlier file; the task
                                        // then sets the alarm default.
                                        new DownloadFileFromURLRingtone(new File(Utils.dir + "/" + sound.getSound_name() + ".mp3"), sound.getSound_name(), RingtoneManager.TYPE_ALARM).execute(sound.getSound_file());
                                        // Returning skips the raw-resource path for remote sounds.
                                        return;
                                    }
                                    // A bundled sound's raw resource becomes the alarm default.
                                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound_id);
                                    try {
                                        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
                                        Toast.makeText(context, "Success set as Alarm", Toast.LENGTH_LONG).show();
                                        final Dialog alert = new Dialog(context, R.style.SheetDialog);
                                        alert.setCancelable(false);
                                        alert.setContentView(R.layout.dialog_ads);
                                        alert.show();
                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                            }

                                            @Override
                                            public void onFinish() {
                                                alert.dismiss();
                                                Utils.ShowInterstitialAds((Activity) context, 0);
                                            }
                                        }.start();
                                    } catch (Throwable th) {
                                        Toast.makeText(context, "Failed set as Alarm", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                            // Shown only when the storage permission is already held.
                            alert.show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as empty, so the RecyclerView shows no rows instead of
        // throwing.
        return (mFilteredList == null) ? 0 : mFilteredList.size();
    }

    /**
     * A new Filter is built on each call. performFiltering runs on a worker thread and
     * publishResults on the UI thread, so mFilteredList is only replaced on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filtering runs on a worker thread. Only publishResults assigns mFilteredList.
                String charString = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                // An empty query shows the full list again, the same object as soundList.
                if (charString.isEmpty()) {
                    filterResults.values = soundList;
                } else {
                    // A fresh list, so soundList itself is never changed by filtering.
                    ArrayList<Sound> filteredList = new ArrayList<>();
                    // Searches the full list, so each query finds all its matches whatever was
                    // typed before.
                    for (Sound sound : soundList) {
                        // The category, the name and the query are all lowercased, so letter case
                        // does not matter. A null category or name throws here.
                        if (sound.getCategory().toLowerCase().contains(charString) || sound.getSound_name().toLowerCase().contains(charString)) {
                            filteredList.add(sound);
                        }
                    }
                    // E.g. the query "ca" keeps a sound named "Cat" and any sound whose category
                    // contains "ca", such as "Cats", in soundList order.
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast is unchecked; both branches of performFiltering store an ArrayList of
                // Sound, so it holds.
                mFilteredList = (ArrayList<Sound>) filterResults.values;
                // Rebinding also resets every row's play icon.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Scans the stored favorites until the first match; a null favorites list or an empty one
     * gives false. Matching uses Sound.equals, so the result depends on how Sound defines
     * equality.
     */
    public boolean checkFavoriteItem(Sound checkSound) {
        boolean check = false;
        // Reads the favorites store on each call, once for every bound row.
        List<Sound> favorites = sharedPreference.getFavorites(context);
        if (favorites != null) {
            for (Sound favorite : favorites) {
                if (favorite.equals(checkSound)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView sound_name;
        public ImageView imgItem, imgFav, imgPlay, imgSet, imgInfo;
        RelativeLayout laySetAlarm, layPlay;
        /**
         * Draws bars for the audio session the play handler attaches.
         */
        BarVisualizer barVisualizer;
        public ViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in list_item, or the fields are null and binding throws.
            barVisualizer = itemView.findViewById(R.id.visualizer);
            sound_name = itemView.findViewById(R.id.txtSound);
            imgItem = itemView.findViewById(R.id.imgItem);
            imgFav = itemView.findViewById(R.id.imgFav);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            imgSet = itemView.findViewById(R.id.imgSet);
            imgInfo = itemView.findViewById(R.id.imgInfo);
            laySetAlarm = itemView.findViewById(R.id.laySetAlarm);
            layPlay = itemView.findViewById(R.id.layPlay);
        }
    }
}
