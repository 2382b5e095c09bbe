/*
 * Stand-in for the host ad framework's ad request (not part of this project): keeps the status
 * the adapter sets and logs each event under the tag "ADParam".
 */
package com.vimedia.ad.common;

import com.vimedia.ad.nat.NativeAdData;
import com.vimedia.core.common.utils.LogUtil;

public class ADParam {
    public static final int ADItemStaus_Init = 0;
    public static final int ADItemStaus_LoadSuccess = 1;
    public static final int ADItemStaus_LoadFail = 2;
    public static final int ADItemStaus_Opening = 3;
    public static final int ADItemStaus_Opened = 4;
    public static final int ADItemStaus_OpenFail = 5;
    public static final int ADItemStaus_Closed = 6;

    public enum EVENTStatus { SHOW, CLICKED, CLOSE, LOADFAIL }

    public interface NativeDataColseListener {
        void nativeClose();
    }

    private final int id;
    private final String type;
    private final String code;
    private final String positionName;
    private int status = ADItemStaus_Init;
    private NativeAdData nativeData;
    private NativeDataColseListener closeListener;

    public ADParam(int id, String type, String code, String positionName) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.positionName = positionName;
    }

    public static void splashTrack(String platform, EVENTStatus event, String code) {
        LogUtil.i("ADParam", "splash " + platform + " " + code + ": " + event);
    }

    private void event(String text) {
        LogUtil.i("ADParam", "id=" + id + " " + type + ": " + text);
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getStatus() {
        return status;
    }

    public NativeAdData getNativeData() {
        return nativeData;
    }

    public void setStatusOpening() {
        status = ADItemStaus_Opening;
        event("opening");
    }

    public void setStatusLoadSuccess() {
        status = ADItemStaus_LoadSuccess;
        event("loadSuccess");
    }

    public void setNativeDataLoadSuccess(NativeAdData data) {
        nativeData = data;
        status = ADItemStaus_LoadSuccess;
        event("nativeDataLoadSuccess");
    }

    public void setStatusLoadFail(String errorCode, String message) {
        status = ADItemStaus_LoadFail;
        event("loadFail " + errorCode + " " + message);
    }

    public void openSuccess() {
        status = ADItemStaus_Opened;
        event("openSuccess");
    }

    public void openFail(String errorCode, String message) {
        status = ADItemStaus_OpenFail;
        event("openFail " + errorCode + " " + message);
    }

    public void setStatusClosed() {
        status = ADItemStaus_Closed;
        event("closed");
    }

    public void onADShow() {
        event("show");
    }

    public void onClicked() {
        event("clicked");
    }

    public void onDataLoaded() {
        event("dataLoaded");
    }

    public void setmNativeDataColseListener(NativeDataColseListener listener) {
        closeListener = listener;
    }

    public void setNativeDataClosedStatus() {
        setStatusClosed();
        if (closeListener != null) {
            closeListener.nativeClose();
        }
    }
}
