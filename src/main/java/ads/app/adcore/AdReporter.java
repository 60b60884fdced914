/*
 * Every public call does two things in order: it hands the event to TrackUtils, then sends a JSON
 * report through TrackManager's API. report builds a flat map of five string fields, serialises it
 * with Gson and enqueues the request, so the caller never waits on the network. The single
 * INSTANCE holds no state.
 */
package ads.app.adcore;

import android.util.Log;
import android.view.View;

import com.calsalix.lib_track.bean.BaseTrackResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import ads.core.model.track.TrackUtils;
import ads.track.api.AdSource;
import ads.track.api.AdType;
import ads.track.api.TrackManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports ad shows and clicks to the report server and to the sntech SDK.
 */
public final class AdReporter {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void showAd(View container, String slotId, AdSource source, AdType type, String ecpm) {
        TrackUtils.showAd(container, slotId, source, ecpm);
        report("show", slotId, source, type, ecpm);
    }

    public void clickAd(String slotId, AdSource source, AdType type) {
        TrackUtils.clickAd(slotId, source);
        report("click", slotId, source, type, "");
    }

    private void report(String event, String slotId, AdSource source, AdType type, String ecpm) {
        Map<String, String> map = new HashMap<>();
        map.put("event", event);
        map.put("adId", slotId);
        // String.valueOf turns a null source or type into the text "null" rather than throwing.
        map.put("adSource", String.valueOf(source));
        map.put("adType", String.valueOf(type));
        // Clicks pass an empty string here, so only show reports carry a price.
        map.put("ecpm", ecpm);
        RequestBody body = RequestBody.create(new Gson().toJson(map), MediaType.get("application/json; charset=utf-8"));
        TrackManager.getInstance().getApi().reportAd(body).enqueue(new Callback<BaseTrackResponse<String>>() {
            @Override
            public void onResponse(Call<BaseTrackResponse<String>> call, Response<BaseTrackResponse<String>> response) {
                // Retrofit calls onResponse for any HTTP status, error codes included, so a 500 is
                // only logged here as a code; onFailure sees network or conversion failures.
                Log.d("AdReporter:", "report " + event + ": " + response.code());
            }

            @Override
            public void onFailure(Call<BaseTrackResponse<String>> call, Throwable t) {
                Log.w("AdReporter:", "report " + event + " failed: " + t);
            }
        });
    }
}
