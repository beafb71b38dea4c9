/*
 * Lets the user search online for album artwork, download a chosen image and send it through a
 * crop screen, then hands the cropped path back to the caller. Pressing Enter runs
 * searchGoogleImages, which builds a search-page URL for searchImagesFromUrl; that page is scraped
 * on an io thread, and if it yields no usable image URLs, onScrapeFinished falls back to the
 * LastFmClient album search. Both paths fill the shared images list that the grid adapter draws,
 * and both end it with one type-2 entry that spans a full row. Tapping a result downloads it with
 * OkHttp, writes it to a temp file on an io thread and starts CropActivity, whose OK result is
 * returned as this activity's result. The camera and gallery buttons finish at once, with an
 * action string that tells the caller which source was picked.
 */
package com.cymelix.files.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.backup.BackupScheduler;
import com.cymelix.files.binding.ProgressBarLayoutBinding;
import com.cymelix.files.binding.SearchBinding2;
import com.cymelix.files.explorer.model.SearchAlbumArtModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.lastfm.LastFmClient;
import com.cymelix.files.lastfm.model.AlbumImageList;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.MyGridLayoutManager;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.adapter.SearchAlbumArtAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.Constants;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;



public class SearchAlbumArtActivity extends FloatingPlayerBase implements ItemClickListener, View.OnClickListener {
    private SearchBinding2 searchBinding;
    /**
     * Created in onCreate and set to null in onPause, so every use is null-checked; after a pause,
     * later downloads run without the dialog until the activity is created again.
     */
    private LoadingDialog progressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The same list instance is handed to the adapter, so results are changed in place and then
     * announced with notifyDataSetChanged; the span lookup also reads from it by position.
     */
    private final ArrayList<SearchAlbumArtModel> images = new ArrayList<>();
    /**
     * Filled by scrapeImageUrls on the io thread and copied into images on the main thread by
     * onScrapeFinished; it is cleared before each scrape.
     */
    private final ArrayList<SearchAlbumArtModel> scrapedImages = new ArrayList<>();
    private SearchAlbumArtAdapter searchAdapter;

    /**
     * Untitled dialog with a transparent window background that wraps a progress-bar layout;
     * dialogBinding is public so updateDownloadProgress can reach the bar.
     */
    class LoadingDialog extends Dialog {
        public ProgressBarLayoutBinding dialogBinding;

        public LoadingDialog(Activity activity) {
            super(activity);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogBinding = ProgressBarLayoutBinding.inflate(activity.getLayoutInflater());
            setContentView(dialogBinding.getRoot());
            getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources()
                    .getColor(android.R.color.transparent)));
            // Back presses cannot close it; it closes only through the dismiss calls in the
            // download failure callback, onImageSaved and onPause.
            setCancelable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        searchBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_search_album_art, null, false);
        setContentView(searchBinding.getRoot());

        ImageUtils.setWallpaper(activity, searchBinding.headerLayout);
        final GridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 3);
        myGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                 @Override
                 public int getSpanSize(int pos) {
                     // Type-2 entries take all 3 columns and every other entry takes 1. With 7
                     // results plus the footer, the rows hold 3, 3 and 1, and the footer needs 3
                     // spans where only 2 remain, so it moves onto a row of its own.
                     return images.get(pos).getType() == 2 ? 3 : 1;
                 }
        });
        searchBinding.recyclerView.setLayoutManager(myGridLayoutManager);
        searchAdapter = new SearchAlbumArtAdapter(images);
        searchAdapter.setOnItemClickListener(this);
        searchBinding.recyclerView.setAdapter(searchAdapter);

        searchBinding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBinding.searchInput.setText("");
            }
        });

        searchBinding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only while there is text; INVISIBLE keeps its layout
                // space, so the field does not shift.
                if (searchBinding.searchInput.getText().toString().length() > 0) {
                    searchBinding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    searchBinding.clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        progressDialog = new LoadingDialog(activity);
        searchBinding.searchInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so each press starts one search;
                // returning true consumes it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchBinding.searchInput.getWindowToken(),
                            0);
                    if (TextUtils.isEmpty(searchBinding.searchInput.getText())) {
                        Toast.makeText(activity, getString(R.string.Enter_text_to_search_image), Toast.LENGTH_SHORT).show();
                    } else if (BackupScheduler.isConnected(activity)) {
                        searchGoogleImages(searchBinding.
                                searchInput.getText().toString(),  false);
                    } else {
                        searchBinding.errorLayout.setVisibility(View.VISIBLE);
                        searchBinding.recyclerView.setVisibility(View.GONE);
                        Toast.makeText(activity, getString(R.string.Please_check_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        searchBinding.ivBack.setOnClickListener(this);
        searchBinding.rlCamera.setOnClickListener(this);
        searchBinding.rlGallery.setOnClickListener(this);
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks all touch on the window while a search runs, which stops a second
     * search or taps on stale results; enableTouch clears it.
     */
    private void disableTouch() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void enableTouch() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (BackupScheduler.isConnected(activity)) {
           downloadImage(images.get(pos).getImageUrl());
        } else {
            Toast.makeText(activity, getString(R.string.Please_check_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a toast and the progress dialog, then enqueues an asynchronous OkHttp request; both
     * callbacks post their work to the main looper after 500 ms.
     */
    private void downloadImage(String url) {
        Toast.makeText(activity, getString(R.string.starting_file_download), Toast.LENGTH_SHORT).show();
        if (progressDialog != null) {
            progressDialog.show();
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the dialog and toast are touched
                // only through a main-looper Handler.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(activity, getString(R.string.server_contact_failed), Toast.LENGTH_SHORT).show();
                    }
                }, 500L);
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The body stream is read later on an io thread by saveAndCropImage, not
                        // here on the main thread.
                        saveAndCropImage(response.body());
                    }
                }, 500L);
            }
        });
    }

    private void saveAndCropImage(final ResponseBody body) {
        // Runs saveResponseToFile on the io scheduler and delivers the returned path, which may be
        // null, to onImageSaved on the main thread.
        final Disposable disposable = Single.fromCallable(() -> saveResponseToFile(body))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(path -> onImageSaved(path), error -> {
            });
        disposables.add(disposable);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onClick(View view) {
        Intent action;
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.rlCamera:
                // Finishes with RESULT_OK and a custom action so the caller can open the camera
                // itself; rlGallery does the same with the gallery action.
                action = new Intent();
                action.setAction("com.cymelix.files.action_camera");
                setResult(RESULT_OK, action);
                finish();
                break;

            case R.id.rlGallery:
                action = new Intent();
                action.setAction("com.cymelix.files.action_gallery");
                setResult(RESULT_OK, action);
                finish();
                break;
        }
    }

    // Search Online
    @SuppressLint("StaticFieldLeak")
    private void searchImagesFromUrl(final String url, final boolean showResults) {
        // Empties both lists and refreshes the grid before scraping so the old results vanish at
        // once; showResults is carried through to a possible fallback.
        images.clear();
        searchAdapter.notifyDataSetChanged();
        scrapedImages.clear();
        searchBinding.loadingProgress.setVisibility(View.VISIBLE);
        // scrapeImageUrls runs on io and its Boolean goes to onScrapeFinished on the main thread.
        final Disposable disposable = Single.fromCallable(() -> scrapeImageUrls(url))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                success -> onScrapeFinished(showResults, success),
                error -> onScrapeFailed(error)
            );
        disposables.add(disposable);
    }

    /**
     * Reads the field's text at fallback time rather than the query that started the scrape.
     */
    private void searchAlbumArtFromInput(final boolean showResults) {
        searchLastFmAlbumArt(searchBinding.searchInput.getText().toString(), showResults);
    }

    /**
     * Fetches the page with Jsoup and, from each img element, keeps the data-src attribute as a
     * type-1 entry if it matches Patterns.WEB_URL. Returns true even when nothing matched, and
     * false only when fetching or parsing throws.
     */
    private Boolean scrapeImageUrls(final String url) {
        try {
            for (final Element ele : Jsoup.connect(url).userAgent("Mozilla/5.0 (Linux; Android 8.0.0;) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.117 Mobile Safari/537.36").get().select("img")) {
                final String src = ele.attr("data-src");
                // Jsoup returns an empty string for a missing attribute, so an img without
                // data-src is skipped even if it has a plain src.
                if (src == null || src.isEmpty()) {
                    continue;
                }
                if (Patterns.WEB_URL.matcher(src).matches()) {
                    final SearchAlbumArtModel info = new SearchAlbumArtModel();
                    info.setType(1);
                    info.setImageUrl(src);
                    scrapedImages.add(info);
                }
            }

            return true;
        } catch (final Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    private void onScrapeFinished(final boolean showResults, final Boolean success) {
        // The result arrives asynchronously, so nothing is updated once the activity is finishing.
        if (!this.isFinishing()) {
            if (success) {
                images.addAll(scrapedImages);
                // The page loaded but yielded no URLs: the album search runs next, and the loading
                // indicator and touch block stay on until it ends.
                if (images.isEmpty()) {
                    searchAlbumArtFromInput(showResults);
                } else {
                    // Footer entry of type 2, added last; the span lookup makes it fill a whole
                    // row.
                    SearchAlbumArtModel info = new SearchAlbumArtModel();
                    info.setType(2);
                    images.add(info);
                    searchAdapter.notifyDataSetChanged();

                    searchBinding.retryLayout.setVisibility(View.GONE);
                    searchBinding.errorLayout.setVisibility(View.GONE);
                    searchBinding.recyclerView.setVisibility(View.VISIBLE);
                    searchBinding.loadingProgress.setVisibility(View.GONE);
                    enableTouch();
                }
            } else {
                // Scrape threw: touch comes back and the retry layout replaces the spinner.
                enableTouch();
                searchBinding.retryLayout.setVisibility(View.VISIBLE);
                searchBinding.errorLayout.setVisibility(View.GONE);
                searchBinding.loadingProgress.setVisibility(View.GONE);
                Toast.makeText(activity, getString(R.string.image_search_failed_try_again), Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void onScrapeFailed(final Throwable error) {
        searchBinding.loadingProgress.setVisibility(View.GONE);
    }

    /**
     * Copies the body into a timestamped PNG file in Constants.tempPath through a 4096-byte
     * buffer. The absolute path is returned only after the whole copy and flush; any failure
     * before that leaves the result null.
     */
    private String saveResponseToFile(final ResponseBody body) {
        FileOutputStream fileOutputStream = null;
        String outputPath = null;
        try {
            String tempFolder = Constants.tempPath;

            if (!new File(tempFolder).exists()) {
                new File(tempFolder).mkdirs();
            }

            final Calendar current = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1; the fields are joined with underscores
            // and are not zero-padded.
            final File file = new File(tempFolder + File.separator + File.separator + "Cymelix_Files_IMG_Download" + (current.get(Calendar.YEAR) + "_" + (current.get(Calendar.MONTH) + 1) + "_" + current.get(Calendar.DAY_OF_MONTH) + "_" + (current.get(Calendar.HOUR_OF_DAY) + "_" + current.get(Calendar.MINUTE) + "_" + current.get(Calendar.SECOND))) + ".png");
            final byte[] fileReader = new byte[4096];
            // contentLength is -1 when the server sends no length; the check at 365 then skips
            // progress updates.
            final long fileSize = body.contentLength();
            long fileSizeDownloaded = 0L;

            InputStream inputStream = body.byteStream();
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += (long) read;
                    if (fileSize > 0L) {
                        // The percentage is computed in long arithmetic, so large sizes do not
                        // overflow before the division; for example 4096 of 16384 bytes gives
                        // 409600 / 16384 = 25.
                        updateDownloadProgress((int) ((fileSizeDownloaded * 100) / fileSize));
                    }
                    // progress text, built but not shown anywhere
                    String downloadLog = "file download: " + fileSizeDownloaded + " of " + fileSize;
                }
                fileOutputStream.flush();
                // Set only after the loop finishes, so an IOException during the copy leaves
                // outputPath null and onImageSaved shows the failure toast.
                outputPath = file.getAbsolutePath();
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                // Closes both streams whatever the outcome; an IOException from close falls to the
                // outer catch, and outputPath keeps any value already set.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }

        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final Throwable t) {
            // any other failure is ignored and the path returned as it stands
        }

        return outputPath;
    }

    /**
     * Dismisses the dialog, then opens CropActivity with request code 1004, passing the path and
     * an isFromSearch flag; a null path gives a failure toast instead.
     */
    private void onImageSaved(final String path) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (path != null) {
            Intent cropIntent = new Intent(activity, CropActivity.class);
            cropIntent.putExtra("imagePath", path);
            cropIntent.putExtra("isFromSearch", true);
            startActivityForResult(cropIntent, 1004);
        } else {
            Toast.makeText(activity, getString(R.string.failure_in_Download_Image), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the 0–100 value to the dialog's bar only while the dialog exists and is showing.
     */
    private void updateDownloadProgress(final int downloadProgress) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dialogBinding.progressBar.setProgress(downloadProgress);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed so its window does not outlive the paused activity, and the
        // reference is then dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, is forwarded as action_result carrying the
        // crop's imagePath, and the screen closes; other results leave the user on the search
        // screen.
        if (resultCode == RESULT_OK) {
            Intent action = new Intent();
            action.setAction("com.cymelix.files.action_result");
            if (data != null) {
                action.putExtra("imagePath", data.getStringExtra("imagePath"));
            }
            setResult(resultCode, action);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void searchGoogleImages(final String query, final boolean showResults) {
        disableTouch();
        searchBinding.retryLayout.setVisibility(View.GONE);
        searchBinding.errorLayout.setVisibility(View.GONE);
        searchBinding.loadingProgress.setVisibility(View.VISIBLE);
        // The query gets an "album " prefix and is URL-encoded, so "dark side" becomes
        // "album%20dark%20side"; this fills the %s of the search URL, which comes from the
        // image.search.url system property or the built-in default.
        String searchQuery = "album " + query;
        searchQuery = Uri.encode(searchQuery);
        searchImagesFromUrl(String.format(System.getProperty("image.search.url", "https://www.google.com/search?site=imghp&tbm=isch&source=hp&q=%s"), searchQuery), showResults);
    }

    /**
     * Runs the LastFmClient album search and turns results.albummatches.album into AlbumImageList
     * objects. From each album it takes the text of the fourth image entry when that text is
     * non-empty. Every path through both callbacks hides the spinner and brings touch back.
     */
    private void searchLastFmAlbumArt(final String title, final boolean showResults) {
        disableTouch();
        searchBinding.retryLayout.setVisibility(View.GONE);
        searchBinding.errorLayout.setVisibility(View.GONE);
        searchBinding.loadingProgress.setVisibility(View.VISIBLE);
        LastFmClient.getInstance(activity).searchAlbum(title, new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> apiCall, retrofit2.Response<JsonObject> apiResponse) {
                if (apiResponse.body() != null) {
                    if (apiResponse.body().has("results") && apiResponse.body().get("results").getAsJsonObject().has("albummatches")) {
                        Type type = new TypeToken<List<AlbumImageList>>() {}.getType();
                        Gson gson = new Gson();
                        ArrayList<AlbumImageList> albumImageLists =
                                gson.fromJson(apiResponse.body().get("results").getAsJsonObject()
                                        .get("albummatches").getAsJsonObject().get("album").getAsJsonArray(), type);
                        if (albumImageLists != null && !albumImageLists.isEmpty()) {
                            // Any scraped entries are dropped before the album results are added.
                            images.clear();
                            for (int i = 0; i < albumImageLists.size(); i++) {
                                if (!albumImageLists.get(i).images.get(3).text.equals("")) {
                                    final SearchAlbumArtModel info = new SearchAlbumArtModel();
                                    info.setType(1);
                                    info.setImageUrl(albumImageLists.get(i).images.get(3).text);
                                    images.add(info);
                                }
                            }

                            if (!images.isEmpty()) {
                                SearchAlbumArtModel info = new SearchAlbumArtModel();
                                info.setType(2);
                                images.add(info);
                                searchAdapter.notifyDataSetChanged();

                                searchBinding.retryLayout.setVisibility(View.GONE);
                                searchBinding.errorLayout.setVisibility(View.GONE);
                                searchBinding.recyclerView.setVisibility(View.VISIBLE);

                            } else {
                                // Every outcome with no usable image goes through showSearchField:
                                // no URLs, an empty array, missing keys or a null body.
                                showSearchField(showResults);
                            }
                        } else {
                            showSearchField(showResults);
                        }
                    } else {
                        showSearchField(showResults);
                    }
                } else {
                    showSearchField(showResults);
                }
                searchBinding.loadingProgress.setVisibility(View.GONE);
                enableTouch();
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> apiCall, Throwable e) {
                searchBinding.loadingProgress.setVisibility(View.GONE);
                enableTouch();
                showSearchField(showResults);
            }
        });
    }

    /**
     * When showResults is true it shows the retry layout, focuses the field and opens the
     * keyboard; otherwise it shows errorLayout. The grid is hidden either way.
     */
    private void showSearchField(final boolean showResults) {
        if (showResults) {
            searchBinding.retryLayout.setVisibility(View.VISIBLE);
            searchBinding.searchInput.requestFocus();
            ShareUtils.showKeyboard(searchBinding.searchInput);
        } else {
            searchBinding.errorLayout.setVisibility(View.VISIBLE);
        }
        searchBinding.recyclerView.setVisibility(View.GONE);
    }

}
