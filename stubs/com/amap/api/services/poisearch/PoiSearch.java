/* Stand-in for AMap's search SDK PoiSearch: searches the small place list PLACES below (no map server here)
 * by keyword, category and search bound, and answers one page on the main thread (rCode 0 = done). */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    /** Seed places: id, category, latitude, longitude, Chinese name, Chinese address, English name, English address. */
    static final String[][] PLACES = {
            {"1", "风景名胜", "39.903182", "116.397755", "天安门广场", "北京市东城区东长安街", "Tian'anmen Square", "East Chang'an Avenue, Dongcheng, Beijing"},
            {"2", "风景名胜", "39.916345", "116.397155", "故宫博物院", "北京市东城区景山前街4号", "The Palace Museum", "4 Jingshan Front Street, Dongcheng, Beijing"},
            {"3", "风景名胜", "39.881913", "116.410829", "天坛公园", "北京市东城区天坛路甲1号", "Temple of Heaven", "1A Tiantan Road, Dongcheng, Beijing"},
            {"4", "购物服务", "39.914058", "116.410386", "王府井步行街", "北京市东城区王府井大街", "Wangfujing Street", "Wangfujing Street, Dongcheng, Beijing"},
            {"5", "交通设施服务", "39.902842", "116.427048", "北京站", "北京市东城区毛家湾胡同甲13号", "Beijing Railway Station", "13A Maojiawan Hutong, Dongcheng, Beijing"},
            {"6", "风景名胜", "31.240027", "121.490626", "外滩", "上海市黄浦区中山东一路", "The Bund", "Zhongshan East 1st Road, Huangpu, Shanghai"},
            {"7", "风景名胜", "31.227264", "121.492280", "豫园", "上海市黄浦区福佑路168号", "Yu Garden", "168 Fuyou Road, Huangpu, Shanghai"},
            {"8", "风景名胜", "31.239692", "121.499755", "东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "Oriental Pearl Tower", "1 Century Avenue, Pudong, Shanghai"},
            {"9", "购物服务", "31.237460", "121.480190", "南京东路步行街", "上海市黄浦区南京东路", "Nanjing Road Pedestrian Street", "East Nanjing Road, Huangpu, Shanghai"},
            {"10", "风景名胜", "30.242865", "120.148907", "西湖风景名胜区", "浙江省杭州市西湖区龙井路1号", "West Lake", "1 Longjing Road, Xihu, Hangzhou"}
    };

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the callback is posted to the
        // main thread, whereas the AMap SDK searches off the calling thread.
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        boolean english = "en".equals(ServiceSettings.getInstance().getLanguage());
        List<String> categories = TextUtils.isEmpty(query.ctgr) ? null : Arrays.asList(query.ctgr.split("\\|"));
        List<PoiItem> found = new ArrayList<PoiItem>();
        for (String[] place : PLACES) {
            // A keyword matches only as a plain substring of the Chinese name or address or,
            // ignoring case, the English name, not through the service's search; e.g. "palace"
            // finds place 2.
            if (!TextUtils.isEmpty(query.query) && !(place[4].contains(query.query) || place[5].contains(query.query)
                    || place[6].toLowerCase().contains(query.query.toLowerCase()))) {
                continue;
            }
            if (!TextUtils.isEmpty(query.city) && !place[5].contains(query.city) && !place[7].contains(query.city)) {
                continue;
            }
            if (categories != null && !categories.contains(place[1])) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
            if (bound != null && distance(point) > bound.radiusInMeters) {
                continue;
            }
            found.add(new PoiItem(place[0], point, english ? place[6] : place[4], english ? place[7] : place[5]));
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distance(a.getLatLonPoint()), distance(b.getLatLonPoint()));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && page.size() < query.pageSize; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private float distance(LatLonPoint point) {
        float[] result = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                point.getLatitude(), point.getLongitude(), result);
        return result[0];
    }
}
