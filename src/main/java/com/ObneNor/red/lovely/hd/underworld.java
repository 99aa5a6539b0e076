/*
 * Shows bundled drawable thumbnails in a horizontal Gallery and, as the selection changes, decodes
 * the matching full-size drawable on a background task into a preview ImageView. Three buttons set
 * the selected image as the system wallpaper, copy it to the public Downloads folder, or share it
 * through a FileProvider URI; on API 23 and up, save and share first check write-storage
 * permission and remember the pending action for the permission callback. Resource defaults, then
 * a one-shot Firebase Realtime Database read, fill SharedPreferences with ad settings. Those
 * settings decide whether AdManager is initialized and how often trackUsage runs while thumbnails
 * are drawn.
 */
package com.ObneNor.red.lovely.hd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the Gallery's selection listener and the click listener for all three buttons, so both
 * callbacks are routed through this one activity.
 */
public class underworld extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Gallery positions index both lists: the adapter's count and thumbnails come from thumbIds,
     * while preview, set, save and share read fullImageIds at the same position.
     */
    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> fullImageIds;
    private Gallery gallery;
    private ImageView previewView;

    /**
     * The bitmap now shown in the preview; it is recycled when a newer decode replaces it in
     * onPostExecute.
     */
    private Bitmap currentBitmap;
    /**
     * The preview decode in flight, if any. It is cancelled on a new selection or in onDestroy,
     * and set to null by setLoader after a successful post.
     */
    private WallpaperLoader loader;
    /**
     * Counts getView calls. When it reaches the "surgeons" preference, trackUsage runs and the
     * counter restarts at 0.
     */
    int viewCounter = 0;
    String imageName;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    desktop config;
    boolean resumed;
    String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is attached, because the adapter's getCount reads thumbIds.
        init();
        setContentView(R.layout.payod);

        gallery = findViewById(R.id.impaired);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks then fire only once a fling settles, so a fling does not start a
        // decode for every item it passes.
        gallery.setCallbackDuringFling(false);


        findViewById(R.id.realtors).setOnClickListener(this);
        findViewById(R.id.muddy).setOnClickListener(this);
        findViewById(R.id.draper).setOnClickListener(this);
        previewView = findViewById(R.id.trinidad);

        viewCounter = 0;
        // The preference file is named by the same capability string that forms the Firebase path
        // below.
        prefs = getSharedPreferences(getString(R.string.capability), Context.MODE_PRIVATE);

        // Default configuration from resources, overridden later by the remote copy
        config = new desktop();
        config.bobby = getString(R.string.waive);
        config.ronak = getString(R.string.garry);
        // Long.parseLong throws NumberFormatException if these resource strings are not plain
        // integers, and nothing in onCreate catches it here.
        config.bbbonline = Long.parseLong(getString(R.string.torso));
        config.slap = Long.parseLong(getString(R.string.zaahid));
        config.theta = Long.parseLong(getString(R.string.donald));
        config.hatred = Long.parseLong(getString(R.string.continent));
        config.christians = Long.parseLong(getString(R.string.buyers));
        config.bowling = getString(R.string.harishchandra);
        config.zipper = getString(R.string.talks);
        config.english = getString(R.string.taraknath);
        config.fringe = getString(R.string.historical);
        editor = prefs.edit();
        editor.putLong("mosaic", prefs.getLong("acids", 0) + 1);
        // Per-session counters restart at zero on each create: lakshmibanta counts ads requested
        // by trackUsage, dane counts wallpapers set and suppress counts downloads.
        editor.putLong("lakshmibanta", 0);
        editor.putLong("activation", 0);
        editor.putLong("dane", 0);
        editor.putLong("suppress", 0);
        editor.putLong("addressed", 0);
        editor.putString("sequential", config.bobby);
        editor.putString("spires", config.ronak);
        editor.putLong("decoration", config.bbbonline);
        editor.putLong("scottish", config.slap);
        editor.putLong("surgeons", config.theta);
        editor.putLong("calf", config.hatred);
        editor.putLong("fisherman", config.christians);
        editor.putString("reset", config.bowling);
        editor.putString("young", config.zipper);
        editor.putString("robotic", config.english);
        editor.putString("arden", config.fringe);
        AdManager.resetInitCount();
        Random rand = new Random();
        // randomRoll is uniform in 1..100. When it exceeds the "decoration" threshold, "scottish"
        // is zeroed for this session. For example, with a threshold of 70, rolls 71 to 100 (30%)
        // zero it, and trackUsage and the init check then rely only on "activation".
        randomRoll = rand.nextInt(100) + 1;
        if (randomRoll > config.bbbonline) {
            editor.putLong("scottish", 0);
        }
        editor.apply();
        // AdManager is set up only when the daily click count is under 5, "spires" is non-empty,
        // and either "scottish" or "activation" is nonzero.
        if (AdManager.getDailyClickCount(underworld.this) < 5) {
            if (!prefs.getString("spires", null).equals("") && (prefs.getLong("scottish", 0) != 0 || prefs.getLong("activation", 0) != 0)) {
                AdManager.setNetwork(prefs.getString("sequential", null));
                AdManager.init(prefs.getString("spires", null), underworld.this);
            }
        }
        // Catches only exceptions thrown while starting the read; the callbacks run later, outside
        // this try.
        try {
            if (isPlayServicesAvailable(underworld.this)) {
                database = FirebaseDatabase.getInstance();
                // A single-value listener reads the node once and then detaches, so later remote
                // changes are not seen until the next create.
                database.getReference("VC" + getString(R.string.capability)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");

                        // This local config shadows the field; the else branch reaches the
                        // resource defaults through underworld.this.config.
                        desktop config = dataSnapshot.getValue(desktop.class);
                        if (config != null) {
                            editor = prefs.edit();
                            editor.putLong("acids", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("lakshmibanta", 0);
                            editor.putLong("activation", 0);
                            editor.putString("sequential", config.bobby);
                            editor.putString("spires", config.ronak);
                            editor.putLong("decoration", config.bbbonline);
                            editor.putLong("scottish", config.slap);
                            editor.putLong("surgeons", config.theta);
                            editor.putLong("calf", config.hatred);
                            editor.putLong("fisherman", config.christians);
                            editor.putString("reset", config.bowling);
                            editor.putString("young", config.zipper);
                            editor.putString("robotic", config.english);
                            editor.putString("arden", config.fringe);
                            // The roll drawn in onCreate is compared again, now against the remote
                            // threshold, so one roll decides the session. Here "calf" is zeroed as
                            // well.
                            if (randomRoll > config.bbbonline) {
                                editor.putLong("scottish", 0);
                                editor.putLong("calf", 0);
                            }
                            editor.apply();
                            if (AdManager.getDailyClickCount(underworld.this) < 5) {
                                // Unlike onCreate and onResume, only "scottish" is tested here,
                                // since "activation" was just written as 0.
                                if (!prefs.getString("spires", null).equals("") && prefs.getLong("scottish", 0) != 0) {
                                    AdManager.setNetwork(prefs.getString("sequential", null));
                                    AdManager.init(prefs.getString("spires", null), underworld.this);
                                }
                            }
                        } else {
                            // No remote configuration yet: publish the defaults
                            // Writes the resource defaults under the same "VC"+capability path
                            // that was just read, so later launches find a remote copy.
                            database.getReference("VC" + getString(R.string.capability)).setValue(underworld.this.config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(underworld.this, "postfix", Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                Toast.makeText(underworld.this, "circle", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(underworld.this, "prakriti", Toast.LENGTH_LONG).show();

        }


    }


    /**
     * Kept as a field so the callback's else branch can write back through the same instance.
     */
    FirebaseDatabase database;

    private void requestStoragePermission() {
        // Request code 101 is not checked in onRequestPermissionsResult; pendingAction decides
        // what resumes.
        ActivityCompat.requestPermissions(underworld.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }

    /**
     * Only write permission is checked; save and share proceed directly when it is granted.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Drawn once per onCreate and shared with the Firebase callback.
     */
    long randomRoll;
    /**
     * Static setters used by WallpaperLoader to update the activity it was built with.
     */
    static void setCurrentBitmap(underworld activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
    }

    /**
     * Set once trackUsage requests an ad. While true, onItemSelected starts no preview decode and
     * trackUsage requests nothing more. onResume clears it.
     */
    boolean locked;
    /**
     * 1 means save, 2 means share; it tells the permission callback which action to resume after a
     * grant.
     */
    int pendingAction;

    static void setLoader(underworld activity, WallpaperLoader loader) {
        activity.loader = loader;
    }

    /**
     * Streams the raw drawable bytes straight into setWallpaper without decoding. An IOException
     * is only logged, and onWallpaperSet runs only after success.
     */
    private void applyWallpaper(int index) {
        try {
            int resId = fullImageIds.get(index);
            InputStream inputStr = getResources().openRawResource(resId);
            setWallpaper(inputStr);
            inputStr.close();
            // Reports success to any caller that started this activity for a result, before moving
            // on to devan.
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("cached System", "dewey to set wallpaper: " + e);
        }
    }

    /**
     * Asks AdManager to show an ad only when all hold: the session's ad count is below "scottish"
     * or "activation" is nonzero, "ratingCount" is below 1, an ad is ready, daily clicks are under
     * 5, and the activity is not locked.
     */
    private void trackUsage() {
        if ((prefs.getLong("lakshmibanta", 0) < prefs.getLong("scottish", 0)) || prefs.getLong("activation", 0) != 0) {
            if (prefs.getLong("ratingCount", 0) < 1) {
                if (AdManager.isAdReady()) {
                    if (AdManager.getDailyClickCount(underworld.this) < 5) {
                        if (!locked) {
                            // "arden" is comma-separated and its first field is the delay passed
                            // to showAdOrWait. For example, "3000,5" gives 3000. That field must
                            // parse as a long, or parseLong throws.
                            String[] vars = prefs.getString("arden", "").split(",");
                            long adDelay = Long.parseLong(vars[0]);
                            AdManager.showAdOrWait(adDelay);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong("lakshmibanta", prefs.getLong("lakshmibanta", 0) + 1);
                            editor.putLong("plunge", prefs.getLong("intends", 0) + 1);
                            editor.apply();
                            locked = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves each name in the two string arrays to a drawable id in the given package. Names
     * with no drawable (id 0) are skipped, so each list keeps array order but may be shorter than
     * its array.
     */
    private void loadResourceIds(Resources resources, String pkgName, int fullResId, int thumbsResId) {
        String[] imageUris = resources.getStringArray(fullResId);
        for (String imageUri : imageUris) {
            int imageResId = resources.getIdentifier(imageUri, "drawable", pkgName);
            if (imageResId != 0) {
                fullImageIds.add(imageResId);

            }
        }

        String[] thumbnailUris = resources.getStringArray(thumbsResId);
        for (String thumbnailUri : thumbnailUris) {
            int thumbnailResId = resources.getIdentifier(thumbnailUri, "drawable", pkgName);
            if (thumbnailResId != 0) {
                thumbIds.add(thumbnailResId);
            }
        }
    }

    private void init() {
        // Only the initial capacity; the lists grow to however many names resolve.
        int num = 24;
        thumbIds = new ArrayList<>(num);
        fullImageIds = new ArrayList<>(num);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.barrel, R.array.within);
    }

    public void onWallpaperSet() {
        // Stores the success message under "fighter" and bumps the set counters before starting
        // devan.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fighter", "Your wallpaper is set successfully.");
        editor.putLong("dane", prefs.getLong("dane", 0) + 1);
        editor.putLong("copper", prefs.getLong("copper", 0) + 1);
        editor.apply();
        Intent myIntent = new Intent(underworld.this, devan.class);
        startActivity(myIntent);
    }

    public void onWallpaperDownloaded() {
        SharedPreferences.Editor editor = prefs.edit();
        // The message path matches the file name saveToDownloads builds: <anymore>_<imageName>.jpg
        // in Downloads.
        editor.putString("fighter", "Your wallpaper is downloaded as Download/" + getString(R.string.anymore) + "_" + imageName + ".jpg");
        editor.putLong("suppress", prefs.getLong("suppress", 0) + 1);
        editor.putLong("umrao", prefs.getLong("umrao", 0) + 1);
        editor.apply();
        Intent myIntent = new Intent(underworld.this, devan.class);
        startActivity(myIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.realtors:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.muddy:
                // Runtime permissions exist from API 23. Below that, storage access is granted at
                // install, so the action runs directly.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        if (saveToDownloads(gallery.getSelectedItemPosition())) {
                            onWallpaperDownloaded();
                        }
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                    // Leaves the switch from the API 23 branch; the older-API branch reaches the
                    // break after the else.
                    break;
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition())) {
                        onWallpaperDownloaded();
                    }
                }
                break;
            case R.id.draper:
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                    break;
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full drawable and re-encodes it as cache/images/image.png, overwriting the
     * previous share each time. It then sends a content URI so the receiving app never needs a
     * file path.
     */
    private void shareImage(int position) {
        int resId = fullImageIds.get(position);
        InputStream inputStr = getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStr);
        try {
            inputStr.close();
            File file = new File(getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream out = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);// PNG is a lossless format, the compression factor (100) is ignored
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, it returns without sharing.
            return;
        }

        File imagePath = new File(getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // FileProvider.getUriForFile throws IllegalArgumentException unless this authority matches
        // a provider declared in the manifest whose paths cover cache/images.
        Uri contentUri = FileProvider.getUriForFile(this, "com.ObneNor.red.lovely.hd", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type comes from the provider, which derives it from the .png extension.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }


    @Override
    protected void onDestroy() {
        // AdManager.destroyAd is called before super.onDestroy.
        AdManager.destroyAd();
        super.onDestroy();
        // This is AsyncTask's own cancel(true), which interrupts the task but does not call
        // WallpaperLoader.cancel(), so requestCancelDecode is not invoked.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Uses the loader's own cancel(), which also asks BitmapFactory to abort the running
        // decode, so rapid selections do not stack full-size decodes.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        if (!locked) {
            // The position is boxed into the task's Integer parameter and read as params[0].
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing locked on every resume lets trackUsage request one more ad after each return to
        // this screen; the AdManager init check is repeated too.
        resumed = false;
        locked = false;
        if (AdManager.getDailyClickCount(underworld.this) < 5) {
            if (!prefs.getString("spires", null).equals("") && (prefs.getLong("scottish", 0) != 0 || prefs.getLong("activation", 0) != 0)) {
                AdManager.setNetwork(prefs.getString("sequential", null));
                AdManager.init(prefs.getString("spires", null), underworld.this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, WRITE_EXTERNAL_STORAGE, is checked. pendingAction keeps its value
        // after use.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveToDownloads(gallery.getSelectedItemPosition())) {
                    onWallpaperDownloaded();
                }
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards every result to AdManager; super is not called.
        AdManager.handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The name comes from the R.array.barrel entry at the same position, and the drawable resolved
     * from that name is copied byte for byte. For example, with anymore "app" and name "sky", the
     * file is Downloads/app_sky.jpg.
     */
    private boolean saveToDownloads(int position) {
        int resId = fullImageIds.get(position);
        InputStream inputStr = getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStr);
        imageName = getResources().getStringArray(R.array.barrel)[position];

        final String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + '/' + getString(R.string.anymore) + '_' + imageName + ".jpg";
        File file = new File(filePath);
        int identifier = getResources().getIdentifier(imageName, "drawable", getPackageName());
        InputStream input = getResources().openRawResource(identifier);
        try {
            inputStr.close();
            // Returns true only after copyStream has written, closed and queued the file for
            // scanning; any IOException yields false, so no success screen appears.
            copyStream(input, file);
            return true;
        } catch (IOException e) {

            e.printStackTrace();
            return false;
        }
    }

    public void copyStream(InputStream input, File file) throws IOException {
        // Creates Downloads if it is absent. createNewFile returning false for an existing file is
        // ignored, since the stream below truncates it anyway.
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The file is overwritten, so a repeated download stays a copy, with a 1 KB copy buffer.
        // The read loop stops at the first read that returns 0 or -1.
        FileOutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int read = 0;
        while ((read = input.read(buffer)) > 0) {
            output.write(buffer, 0, read);
        }
        input.close();
        output.close();
        // Runs after both streams are closed, so the scanner reads the complete file.
        insertImage(file);
    }

    /**
     * Registers the saved file with MediaStore so gallery apps can list it. The media scanner makes
     * the entry, since MediaStore refuses a file path (_data) from the app itself.
     */
    private void insertImage(File file) {
        // The null callback makes the scan fire-and-forget; saving does not wait for the
        // MediaStore entry.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }


    /**
     * Returns true if the directory already exists or was created, and false only when mkdirs
     * fails.
     */
    public static boolean ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e("tone :: ", "clip creating Image folder");
                return false;
            }
        }
        return true;
    }
    public boolean isPlayServicesAvailable(Context context) {
        // Any code other than SUCCESS, including an update being required, counts as unavailable,
        // so the Firebase read is skipped.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Decodes one full-size drawable off the main thread and posts it into the activity's preview,
     * replacing and recycling the previous bitmap.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        underworld activity;
        BitmapFactory.Options decodeOptions;

        WallpaperLoader(underworld activity) {
            this.activity = activity;
            decodeOptions = new BitmapFactory.Options();
            // Decodes at full 32-bit color without dithering; the drawable enables dithering for
            // display afterwards.
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancel() {
            // requestCancelDecode aborts a decode in progress and sets mCancel, which
            // onPostExecute checks before showing the result.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Skips the decode entirely when the task was cancelled before it started.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.fullImageIds.get(params[0]), decodeOptions);

            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // The mCancel check also catches a cancel that came after the decode finished; that
            // bitmap is recycled instead of shown.
            if (!isCancelled() && !decodeOptions.mCancel) {
                if (activity.currentBitmap != null) activity.currentBitmap.recycle();

                ImageView view = activity.previewView;
                view.setImageBitmap(b);
                setCurrentBitmap(activity, b);
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Once the result is shown, the loader is cleared so a later selection does not
                // try to cancel a finished task.
                setLoader(activity, null);
            } else {
                b.recycle();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * Feeds the Gallery from thumbIds and uses view creation to drive the viewCounter ad cadence.
     */
    private class ImageAdapter extends BaseAdapter {
        underworld activity;
        private LayoutInflater inflater;

        ImageAdapter(underworld context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount() {

            return activity.thumbIds.size();
        }

        /**
         * Both the item and its id are just the position, which matches how the activity indexes
         * its lists.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Increments the enclosing activity's viewCounter, the same field read next. For
            // example, with "surgeons" set to 4, every fourth getView calls trackUsage. A value of
            // 0 is never matched, because the counter is 1 or more by the time it is compared.
            viewCounter++;
            if (activity.viewCounter == prefs.getLong("surgeons", 0)) {
                activity.trackUsage();
                activity.viewCounter = 0;
            }
            ImageView image;
            // Reuses the recycled ImageView when the Gallery supplies one, and only inflates a new
            // one otherwise.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.laabh, parent, false);

            } else {
                image = (ImageView) convertView;
            }
            int thumbRes = activity.thumbIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // A thumbnail id that yields no drawable is logged with its id and position; the empty
            // view is still returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("cached System", String.format("fishes decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }
            return image;
        }
    }
}
