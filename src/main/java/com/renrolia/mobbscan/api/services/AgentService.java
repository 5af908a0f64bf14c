/*
 * Talks to the agent side of the service for unattended video sessions. It derives the agent base
 * URL once, then builds start, save and cancel requests from the room, participant, scan and
 * license ids that callers store in its public fields. Requests go through the shared
 * MobbRestClient. Cancel and save report outcomes to a RecordingVideoFinishedListener, while
 * startVideo hands the raw response to the caller's HttpHandler. The id fields must be set before
 * these calls, because each request reads them at call time.
 */
package com.renrolia.mobbscan.api.services;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.listener.RecordingVideoFinishedListener;
import com.renrolia.mobbscan.api.result.VideoUnattendedResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import renrolia.http.renrolia.MobbRestClient;
import renrolia.http.renrolia.http.HttpHandler;
import renrolia.http.renrolia.http.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentService {

    /**
     * Single shared instance built by getInstance; the constructor is public too, so other
     * instances can exist alongside it.
     */
    private static AgentService instance = null;

    /**
     * Set by callers after construction and read at request time; a null id is formatted as the
     * text "null" in saveVideo's URL.
     */
    public String urlAgent, roomSid, participantSid, scanId, licenseId;
    private final Logger LOG = LoggerFactory.getLogger(ImageFetcher.class);

    /**
     * Filled in order with urlAgent, licenseId, roomSid, participantSid and scanId. urlAgent is
     * joined without a separator, so it must end in a slash: base/mobbscan-agent/ with ids L, R,
     * P, S gives base/mobbscan-agent/saveVideoRecord/L/R/P/S.
     */
    private static final String SAVE_VIDEO_URL = "%ssaveVideoRecord/%s/%s/%s/%s";

    private static final String HTTP_PARAM_ROOM_ID = "roomId";
    private static final String HTTP_PARAM_VERIFICATION_ID = "verificationId";
    private static final String HTTP_PARAM_LICENSE_ID = "licenseId";
    private static final String HTTP_PARAM_SIDE = "side";
    private static final String HTTP_PARAM_DELETE = "delete";
    private static final String METHOD_CANCEL_VIDEO = "cancelVideo";
    private static final String METHOD_START_TWILIO = "startVideo";

    public AgentService(String url) {
        urlAgent = getUrlFixed(url);
    }

    /**
     * Puts the text under the "description" key of a CONNECTION_ERROR and reports ERROR to the
     * listener, which must not be null.
     */
    private void connectionFailError(String description, final RecordingVideoFinishedListener listener) {
        Map<String, String> status = new HashMap<>();
        status.put("description", description);
        MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.CONNECTION_ERROR, status);
        listener.onVideoFinished(VideoUnattendedResult.ERROR, error);

    }

    /**
     * Only the first call's URL is used; later calls return the existing instance and ignore their
     * argument.
     */
    public static AgentService getInstance(String urlAgent) {
        if (instance == null) {
            instance = new AgentService(urlAgent);
        }

        return instance;
    }

    /**
     * Maps a base URL ending in mobbscan/ to the agent endpoint, so base/mobbscan/ becomes
     * base/mobbscan-agent/, and returns other URLs unchanged. replace swaps every /mobbscan/ in
     * the string, not just the last one, and a null url throws NullPointerException.
     */
    private String getUrlFixed(String url) {
        if (url.endsWith("mobbscan/")) {
            url = url.replace("/mobbscan/", "/mobbscan-agent/");
        }
        return url;
    }

    /**
     * Posts the cancel request with the stored scan, room and license ids. The listener gets OK
     * only when the JSON reply has a code field equal to "OK". It gets
     * UNATTENDED_VIDEO_CANCEL_ERROR for any other code, a missing code or a transport failure.
     */
    public void cancelVideo(Boolean delete, final RecordingVideoFinishedListener listener) {

        HttpParams params = new HttpParams();
        params.put(HTTP_PARAM_VERIFICATION_ID, this.scanId);
        params.put(HTTP_PARAM_SIDE, "Android");

        params.put(HTTP_PARAM_DELETE, delete);
        params.put(HTTP_PARAM_ROOM_ID, this.roomSid);
        params.put(HTTP_PARAM_LICENSE_ID, this.licenseId);

        // Without a client or a base URL nothing is sent and the listener is not called; only an
        // error is logged.
        if (MobbRestClient.getInstance(90, 90, 90) != null && urlAgent != null) {
            MobbRestClient.getInstance(90, 90, 90).post(urlAgent + METHOD_CANCEL_VIDEO, params, new HttpHandler() {
                @Override
                public void onSuccess(String response, int code) {

                    try {
                        JSONObject objResponse = new JSONObject(response);

                        if (objResponse.has("code")) {
                            if (objResponse.getString("code").equals("OK")) {
                                listener.onVideoFinished(VideoUnattendedResult.OK, null);
                            } else {
                                listener.onVideoFinished(VideoUnattendedResult.ERROR, new MobbScanAPIError(MobbScanAPIErrorCode.UNATTENDED_VIDEO_CANCEL_ERROR));
                            }
                        } else {
                            listener.onVideoFinished(VideoUnattendedResult.ERROR, new MobbScanAPIError(MobbScanAPIErrorCode.UNATTENDED_VIDEO_CANCEL_ERROR));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(IOException e) {
                    listener.onVideoFinished(VideoUnattendedResult.ERROR, new MobbScanAPIError(MobbScanAPIErrorCode.UNATTENDED_VIDEO_CANCEL_ERROR));
                }
            });
        } else {
            LOG.error("Cannot get instance of MobbRestClient on cancelVideo request");
        }
    }

    public void saveVideo(final RecordingVideoFinishedListener listener) {
        String url = String.format(SAVE_VIDEO_URL, urlAgent, licenseId, roomSid, participantSid, scanId);
        MobbRestClient.getInstance(30, 30, 30).get(url, new HttpHandler() {
            @Override
            public void onError(IOException e) {
                LOG.error("OnError saveVideo Twilio API: " + e.getMessage());
                connectionFailError(e.getMessage(), listener);

            }

            @Override
            public void onSuccess(final String response, int code) {
                // Only a non-200 status reaches the listener, as a connection error that carries
                // the response body.
                if (code != 200) {
                    LOG.error("Error on request init Twilio API: " + response);
                    connectionFailError(response, listener);
                    return;
                }

            }
        });
    }

    /**
     * Requests startVideo/<scanId>/<scanId>.json under urlAgent, using File.separator as the path
     * separator ("/" on Android), and passes the reply untouched to httpHandler.
     */
    public void startVideo(HttpHandler httpHandler) {
        String recorderPath = urlAgent + METHOD_START_TWILIO +
                File.separator + scanId + File.separator + scanId + ".json";
        MobbRestClient.getInstance(30, 30, 30).get(recorderPath, httpHandler);
    }
}
