package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's client (a device and cloud service). The "device" is a setting:
 * start() makes one fix from the system properties rongxin.location.lat / .lng (degrees, default
 * 39.9087 / 116.3975) and, when the option asks for the address, rongxin.location.province /
 * .city / .citycode / .address (default 北京市 / 北京市 / 131 / 北京市东城区东长安街), and hands it
 * on the main thread to every registered listener, unless stop() came first. A latitude or
 * longitude that is not a number gives a fix of type TypeCriteriaException.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        try {
            location.latitude = Double.parseDouble(System.getProperty("rongxin.location.lat", "39.9087"));
            location.longitude = Double.parseDouble(System.getProperty("rongxin.location.lng", "116.3975"));
        } catch (NumberFormatException e) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.needAddress) {
            location.province = System.getProperty("rongxin.location.province", "北京市");
            location.city = System.getProperty("rongxin.location.city", "北京市");
            location.cityCode = System.getProperty("rongxin.location.citycode", "131");
            location.addrStr = System.getProperty("rongxin.location.address", "北京市东城区东长安街");
        }
        return location;
    }
}
