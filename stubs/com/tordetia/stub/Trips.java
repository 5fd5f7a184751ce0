/* Stand-in for the app's backend server: trips (insiders' services, drafts and their review), the home
 * cards, search with its filters and facets, likes, categories, cities, available dates and reviews. */
package com.tordetia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tordetia.stub.Store.BAD_PARAM;
import static com.tordetia.stub.Store.Fail;
import static com.tordetia.stub.Store.NOT_ALLOWED;
import static com.tordetia.stub.Store.NOT_FOUND;
import static com.tordetia.stub.Store.empty;
import static com.tordetia.stub.Store.need;

class Trips {

    /** ServiceInfo.checkStatus values. */
    static final int REVIEWED_OK = 1;
    static final int REVIEW_FAILED = 2;
    static final int DRAFT = 3;

    /** Fields commitServiceInfo posts under the ServiceInfo names. */
    private static final List<String> FIELDS = Arrays.asList("name", "country", "address", "cityAbbr", "lat", "lng",
            "meetingPlace", "preOrderDays", "maxbuyerNum", "minbuyerNum", "bestTime", "serviceTime", "priceType",
            "price", "moneyType", "feeInclude", "feeExclude", "brightSpot", "serviceDescript", "serviceStory",
            "backPic", "picDescript");
    private static final List<String> NOTES = Arrays.asList("serviceNotice", "unexpectedWeather", "serviceSafeTips",
            "serviceWearTips");
    /** What the review asks of a trip before it is published (the fields the app's form requires). */
    private static final List<String> REQUIRED = Arrays.asList("name", "address", "backPic", "brightSpot",
            "serviceDescript", "serviceStory", "priceType", "feeInclude", "feeExclude", "serviceTime", "minbuyerNum",
            "maxbuyerNum", "preOrderDays", "meetingPlace");

    private final Store s;

    Trips(Store store) {
        this.s = store;
    }

    // ---- an insider's trips ----

    /** commitServiceInfo: creates or replaces a trip; operation 1 sends it to review, 2 keeps a draft. */
    JSONObject commit(JSONObject p) {
        JSONObject user = s.me(p);
        JSONObject service;
        if (empty(p.getString("sid"))) {
            service = new JSONObject();
            service.put("sid", s.newId());
            service.put("insiderId", user.getString("uid"));
            service.put("gmtCreated", Store.now());
            service.put("_availableDate", new JSONArray());
            s.services.put(service.getString("sid"), service);
        } else {
            service = own(user, p.getString("sid"));
        }
        for (String key : FIELDS) {
            service.put(key, p.get(key));
        }
        if (!empty(service.getString("moneyType"))) {
            s.rate(service.getString("moneyType"));
        }
        JSONObject city = area(p.getString("cityAbbr"));
        service.put("city", city != null ? city.getString("name") : p.getString("city"));
        service.put("_timeZone", p.getString("timeZone"));
        JSONObject notes = new JSONObject();
        for (String key : NOTES) {
            notes.put(key, p.getString(key));
        }
        service.put("otherNotes", notes);
        JSONArray cateList = new JSONArray();
        if (!empty(p.getString("cateIds"))) {
            for (String id : p.getString("cateIds").split(",")) {
                JSONObject cate = cate(id.trim());
                if (cate == null) {
                    throw new Fail(BAD_PARAM, "Unknown category: " + id);
                }
                cateList.add(cate);
            }
        }
        service.put("cateList", cateList);
        int operation = p.getIntValue("operation");
        service.put("onlineState", operation);
        JSONObject extInfo = new JSONObject(notes);
        if (operation == 1) {
            List<String> missing = new ArrayList<>();
            for (String key : REQUIRED) {
                if (empty(service.getString(key)) || ("0".equals(service.getString(key)) && !"priceType".equals(key))) {
                    missing.add(key);
                }
            }
            if (cateList.isEmpty()) {
                missing.add("cateIds");
            }
            if (!"2".equals(service.getString("priceType")) && empty(service.getString("price"))) {
                missing.add("price");
            }
            service.put("checkStatus", missing.isEmpty() ? REVIEWED_OK : REVIEW_FAILED);
            extInfo.put("refuseReason", missing.isEmpty() ? null : "Incomplete trip: " + Accounts.join(missing, ", "));
        } else {
            service.put("checkStatus", DRAFT);
        }
        service.put("extInfo", extInfo);
        return serviceInfo(service, p);
    }

    /** modifyServiceInfo: the dates the trip can be booked (GMT midnights in ms). */
    JSONObject modify(JSONObject p) {
        JSONObject service = own(s.me(p), need(p, "sid"));
        if (p.containsKey("availableDate")) {
            service.put("_availableDate", p.getJSONArray("availableDate"));
        }
        return serviceInfo(service, p);
    }

    JSONObject delete(JSONObject p) {
        JSONObject service = own(s.me(p), need(p, "sid"));
        for (JSONObject order : s.orders.values()) {
            if (service.getString("sid").equals(order.getString("sid")) && Orders.isOpen(order)) {
                throw new Fail(NOT_ALLOWED, "This trip has open bookings");
            }
        }
        s.services.remove(service.getString("sid"));
        JSONObject result = new JSONObject();
        result.put("sid", service.getString("sid"));
        return result;
    }

    /** getServiceList: the signed-in insider's own trips, newest first, drafts included. */
    List<JSONObject> serviceList(JSONObject p) {
        JSONObject user = s.me(p);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject service : s.services.values()) {
            if (user.getString("uid").equals(service.getString("insiderId"))) {
                list.add(0, serviceInfo(service, p));
            }
        }
        return list;
    }

    /** getServiceDetail: the trip, its insider, reviews and likes (ServiceDetail). */
    JSONObject detail(JSONObject p) {
        JSONObject service = s.services.get(need(p, "sid"));
        JSONObject me = s.meOrNull(p);
        if (service == null || (!published(service)
                && (me == null || !me.getString("uid").equals(service.getString("insiderId"))))) {
            throw new Fail(NOT_FOUND, "This trip is not available");
        }
        JSONObject detail = new JSONObject();
        detail.put("serviceInfo", serviceInfo(service, p));
        detail.put("userInfo", Accounts.publicProfile(s.users.get(service.getString("insiderId"))));
        List<JSONObject> reviews = reviewsOf(service.getString("sid"));
        JSONObject reviewInfo = new JSONObject();
        reviewInfo.put("reviewNum", String.valueOf(reviews.size()));
        reviewInfo.put("lastReview", reviews.isEmpty() ? null : reviews.get(0));
        detail.put("reviewInfo", reviewInfo);
        JSONArray likers = new JSONArray();
        for (JSONObject like : likesOf(service.getString("sid"))) {
            JSONObject liker = new JSONObject();
            liker.put("likerId", like.getIntValue("uid"));
            liker.put("likerPic", s.users.get(like.getString("uid")).getString("headPic"));
            likers.add(liker);
        }
        JSONObject liked = new JSONObject();
        liked.put("beLikedCount", likers.size());
        liked.put("likersInfo", likers);
        detail.put("beLikedInfo", liked);
        detail.put("isLike", me != null && like(me.getString("uid"), service.getString("sid")) != null ? 1 : 0);
        return detail;
    }

    /** getServiceAvailableDate: the dates still bookable, from tomorrow plus the trip's preOrderDays. */
    JSONObject availableDate(JSONObject p) {
        JSONObject service = published(need(p, "sid"));
        JSONObject result = new JSONObject();
        result.put("availableDate", bookable(service));
        return result;
    }

    /** getServiceBookedAndAvailableDate: the trip's calendar of available and booked dates, for booking it. */
    JSONObject bookedAndAvailable(JSONObject p) {
        JSONObject service = published(need(p, "sid"));
        JSONArray booked = new JSONArray();
        for (JSONObject order : s.orders.values()) {
            if (service.getString("sid").equals(order.getString("sid")) && Orders.isOpen(order)) {
                booked.add(order.getLongValue("serviceDate"));
            }
        }
        JSONObject result = new JSONObject();
        result.put("availableDate", service.getJSONArray("_availableDate"));
        result.put("bookedDate", booked);
        return result;
    }

    /** The trip's available dates that can still be booked (not past the preOrderDays, not already booked). */
    List<Long> bookable(JSONObject service) {
        long first = Store.now() + service.getIntValue("preOrderDays") * 86400000L;
        List<Long> dates = new ArrayList<>();
        for (Object date : service.getJSONArray("_availableDate")) {
            long day = ((Number) date).longValue();
            boolean booked = false;
            for (JSONObject order : s.orders.values()) {
                if (service.getString("sid").equals(order.getString("sid")) && Orders.isOpen(order)
                        && order.getLongValue("serviceDate") == day) {
                    booked = true;
                }
            }
            if (day + 86400000L > first && !booked) {
                dates.add(day);
            }
        }
        return dates;
    }

    List<JSONObject> reviewList(JSONObject p) {
        return reviewsOf(published(need(p, "sid")).getString("sid"));
    }

    // ---- home, search and likes ----

    /** getHomeCardList: a card per published trip (newest first), then the seed's topic cards. */
    JSONObject homeCards(JSONObject p) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject service : s.services.values()) {
            if (published(service)) {
                JSONObject card = new JSONObject();
                card.put("id", service.getString("sid"));
                card.put("type", 3);
                card.put("title", service.getString("name"));
                card.put("subTitle", service.getString("city"));
                card.put("backPic", service.getString("backPic"));
                card.put("url", "tordetia://trip?sid=" + service.getString("sid"));
                card.put("isShared", 0);
                cards.add(0, card);
            }
        }
        for (Object card : s.seed.getJSONArray("homeCards")) {
            cards.add((JSONObject) card);
        }
        return Store.page(cards, p);
    }

    JSONObject hotDestination() {
        JSONObject result = new JSONObject();
        result.put("destExp", s.seed.getJSONArray("hotDestinations"));
        return result;
    }

    /** getSearchNaviParm: sorts, filters (category, gender, language) and the destinations that have trips. */
    JSONObject searchNavi() {
        JSONArray filters = new JSONArray();
        JSONArray cates = new JSONArray();
        for (Object cate : s.seed.getJSONArray("tripCates")) {
            if ("0".equals(((JSONObject) cate).getString("parent"))) {
                cates.add(value(((JSONObject) cate).getString("category"), ((JSONObject) cate).getString("name")));
            }
        }
        filters.add(filter("Category", "p_cate", cates));
        JSONArray genders = new JSONArray();
        genders.add(value("1", "Male"));
        genders.add(value("2", "Female"));
        filters.add(filter("Gender", "gender", genders));
        JSONArray languages = new JSONArray();
        for (Object language : s.seed.getJSONArray("languages")) {
            languages.add(value(((JSONObject) language).getString("V"), ((JSONObject) language).getString("K")));
        }
        filters.add(filter("Language", "language", languages));
        Map<String, JSONObject> countries = new LinkedHashMap<>();
        for (JSONObject service : s.services.values()) {
            JSONObject country = area(service.getString("country"));
            JSONObject city = area(service.getString("cityAbbr"));
            if (published(service) && country != null && city != null) {
                if (!countries.containsKey(country.getString("abbr"))) {
                    JSONObject dest = new JSONObject();
                    dest.put("categoryTitle", country.getString("name"));
                    dest.put("searchKey", "cityAbbr");
                    dest.put("list", new JSONArray());
                    countries.put(country.getString("abbr"), dest);
                }
                JSONArray cities = countries.get(country.getString("abbr")).getJSONArray("list");
                JSONObject entry = new JSONObject();
                entry.put("name", city.getString("name"));
                entry.put("abbr", city.getString("abbr"));
                if (!cities.contains(entry)) {
                    cities.add(entry);
                }
            }
        }
        JSONObject result = new JSONObject();
        result.put("sortExp", s.seed.getJSONArray("sorts"));
        result.put("filterExp", filters);
        result.put("destExp", new ArrayList<>(countries.values()));
        return result;
    }

    /** serviceSearch: published trips matching keyword, cities and filters, sorted, with facets (RecommendOutData). */
    JSONObject search(JSONObject p) {
        JSONObject filter = empty(p.getString("filter")) ? new JSONObject() : JSON.parseObject(p.getString("filter"));
        String keyword = empty(p.getString("keyWord")) ? filter.getString("keyWord") : p.getString("keyWord");
        String cities = empty(p.getString("cityAbbr")) ? filter.getString("cityAbbr") : p.getString("cityAbbr");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject service : s.services.values()) {
            JSONObject insider = s.users.get(service.getString("insiderId"));
            if (published(service) && matches(service, keyword)
                    && (empty(cities) || Arrays.asList(cities.split(",")).contains(service.getString("cityAbbr")))
                    && (empty(filter.getString("p_cate")) || hasCate(service, filter.getString("p_cate").split(",")))
                    && (empty(filter.getString("gender")) || filter.getString("gender").equals(insider.getString("gender")))
                    && (filter.getIntValue("language") == 0
                    || (filter.getIntValue("language") & insider.getIntValue("languageCode")) != 0)) {
                found.add(service);
            }
        }
        if (found.isEmpty() && p.getIntValue("start") == 0) {
            throw new Fail(201, "No trips match your search");
        }
        sort(found, p.getString("sort"));
        JSONObject me = s.meOrNull(p);
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject service : Store.slice(found, p)) {
            cards.add(card(service, p, me));
        }
        JSONObject result = new JSONObject();
        result.put("lists", cards);
        result.put("facetList", facets(found));
        result.put("viewTotal", found.size());
        return result;
    }

    /** addLikes: type 1 likes a trip, type 2 takes the like back. */
    Object addLikes(JSONObject p) {
        JSONObject user = s.me(p);
        JSONObject service = s.services.get(need(p, "sid"));
        if (service == null) {
            throw new Fail(NOT_FOUND, "This trip is not available");
        }
        JSONObject like = like(user.getString("uid"), service.getString("sid"));
        if ("1".equals(p.getString("type")) && like == null) {
            like = new JSONObject();
            like.put("uid", user.getString("uid"));
            like.put("sid", service.getString("sid"));
            like.put("gmtCreated", Store.now());
            s.likes.add(0, like);
        } else if ("2".equals(p.getString("type"))) {
            s.likes.remove(like);
        }
        return null;
    }

    /** getLikes: the trips the user likes, latest like first (RecommendOutData). */
    JSONObject getLikes(JSONObject p) {
        JSONObject user = s.me(p);
        List<JSONObject> liked = new ArrayList<>();
        for (JSONObject like : s.likes) {
            JSONObject service = s.services.get(like.getString("sid"));
            if (user.getString("uid").equals(like.getString("uid")) && service != null) {
                liked.add(card(service, p, user));
            }
        }
        JSONObject result = new JSONObject();
        result.put("lists", Store.slice(liked, p));
        result.put("facetList", new JSONArray());
        result.put("viewTotal", liked.size());
        return result;
    }

    /** getInfoPages: the notices of one info page (PayMode.notice). */
    JSONObject infoPage(JSONObject p) {
        JSONArray notice = s.seed.getJSONObject("infoPages").getJSONArray(need(p, "type"));
        if (notice == null) {
            throw new Fail(NOT_FOUND, "No such page");
        }
        JSONObject result = new JSONObject();
        result.put("notice", notice);
        return result;
    }

    // ---- what the seed holds ----

    /** getTripCates: the categories under the given parent ids ("0" for the top level). */
    List<JSONObject> tripCates(JSONObject p) {
        List<String> parents = Arrays.asList(need(p, "cateIds").split(","));
        List<JSONObject> cates = new ArrayList<>();
        for (Object cate : s.seed.getJSONArray("tripCates")) {
            if (parents.contains(((JSONObject) cate).getString("parent"))) {
                cates.add((JSONObject) cate);
            }
        }
        return cates;
    }

    /** getCountryCity: the countries, or the areas inside the one named by its abbr (LocationMode). */
    JSONObject countryCity(JSONObject p) {
        JSONArray children;
        if (empty(p.getString("country"))) {
            children = s.seed.getJSONArray("countries");
        } else {
            JSONObject parent = area(p.getString("country"));
            if (parent == null) {
                throw new Fail(NOT_FOUND, "Unknown area: " + p.getString("country"));
            }
            children = parent.getJSONArray("children");
        }
        JSONArray content = new JSONArray();
        for (Object child : children == null ? new JSONArray() : children) {
            JSONObject area = new JSONObject();
            area.put("name", ((JSONObject) child).getString("name"));
            area.put("abbr", ((JSONObject) child).getString("abbr"));
            area.put("hasChild", ((JSONObject) child).containsKey("children") ? 1 : 0);
            content.add(area);
        }
        JSONObject result = new JSONObject();
        result.put("content", content);
        return result;
    }

    // ---- helpers ----

    /** The ServiceInfo answer: the stored trip, its likes and score, and its price in the shown currency. */
    JSONObject serviceInfo(JSONObject service, JSONObject p) {
        JSONObject info = Store.out(service);
        info.put("likeNum", String.valueOf(likesOf(service.getString("sid")).size()));
        info.put("score", score(service.getString("sid")));
        String currency = Store.showCurrency(p, service.getString("moneyType"));
        info.put("showCurrency", currency);
        info.put("showPrice", s.convert(service.getString("price"), service.getString("moneyType"), currency));
        return info;
    }

    /** The trip as a list card (RecommendTravelTrip). */
    JSONObject card(JSONObject service, JSONObject p, JSONObject me) {
        JSONObject insider = s.users.get(service.getString("insiderId"));
        JSONObject info = serviceInfo(service, p);
        JSONObject card = new JSONObject();
        card.put("sid", service.getString("sid"));
        card.put("serviceName", service.getString("name"));
        card.put("servicePicUrl", service.getString("backPic"));
        card.put("serviceAddress", service.getString("city"));
        card.put("address", service.getString("address"));
        card.put("bestTime", service.getString("bestTime"));
        card.put("serviceTime", service.getString("serviceTime") != null && service.getString("serviceTime").matches("\\d+")
                ? service.getIntValue("serviceTime") : 0);
        card.put("isShow", published(service) ? "1" : "0");
        card.put("priceType", service.getString("priceType"));
        card.put("showPrice", info.getString("showPrice"));
        card.put("showCurrency", info.getString("showCurrency"));
        card.put("insiderId", insider.getString("uid"));
        card.put("userNick", insider.getString("nick"));
        card.put("headPic", insider.getString("headPic"));
        card.put("career", insider.getString("career"));
        card.put("idCheckStatus", insider.getString("idCheckStatus"));
        card.put("labelList", new JSONArray());
        card.put("serviceScore", info.getString("score"));
        card.put("reviewCount", reviewsOf(service.getString("sid")).size());
        card.put("likesNum", likesOf(service.getString("sid")).size());
        card.put("isLike", me != null && like(me.getString("uid"), service.getString("sid")) != null ? 1 : 0);
        return card;
    }

    /** The insider's published trips as cards (CtUserInfo.travelTripList). */
    List<JSONObject> cardsOf(JSONObject insider, JSONObject p) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject service : s.services.values()) {
            if (published(service) && insider.getString("uid").equals(service.getString("insiderId"))) {
                cards.add(0, card(service, p, s.meOrNull(p)));
            }
        }
        return cards;
    }

    static boolean published(JSONObject service) {
        return service.getIntValue("checkStatus") == REVIEWED_OK;
    }

    JSONObject published(String sid) {
        JSONObject service = s.services.get(sid);
        if (service == null || !published(service)) {
            throw new Fail(NOT_FOUND, "This trip is not available");
        }
        return service;
    }

    private JSONObject own(JSONObject user, String sid) {
        JSONObject service = s.services.get(sid);
        if (service == null) {
            throw new Fail(NOT_FOUND, "This trip does not exist");
        }
        if (!user.getString("uid").equals(service.getString("insiderId"))) {
            throw new Fail(NOT_ALLOWED, "This trip belongs to another insider");
        }
        return service;
    }

    List<JSONObject> reviewsOf(String sid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject review : s.reviews) {
            if (sid.equals(review.getString("sid"))) {
                list.add(Store.out(review));
            }
        }
        return list;
    }

    private String score(String sid) {
        List<JSONObject> reviews = reviewsOf(sid);
        if (reviews.isEmpty()) {
            return "0";
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject review : reviews) {
            sum = sum.add(review.getBigDecimal("rating"));
        }
        return sum.divide(new BigDecimal(reviews.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }

    private List<JSONObject> likesOf(String sid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject like : s.likes) {
            if (sid.equals(like.getString("sid"))) {
                list.add(like);
            }
        }
        return list;
    }

    private JSONObject like(String uid, String sid) {
        for (JSONObject like : s.likes) {
            if (uid.equals(like.getString("uid")) && sid.equals(like.getString("sid"))) {
                return like;
            }
        }
        return null;
    }

    private JSONObject cate(String id) {
        for (Object cate : s.seed.getJSONArray("tripCates")) {
            if (id.equals(((JSONObject) cate).getString("category"))) {
                return (JSONObject) cate;
            }
        }
        return null;
    }

    /** A country, region or city of the seed tree by its abbr. */
    JSONObject area(String abbr) {
        return empty(abbr) ? null : find(s.seed.getJSONArray("countries"), abbr);
    }

    private static JSONObject find(JSONArray areas, String abbr) {
        for (int i = 0; areas != null && i < areas.size(); i++) {
            JSONObject area = areas.getJSONObject(i);
            JSONObject found = abbr.equalsIgnoreCase(area.getString("abbr")) ? area : find(area.getJSONArray("children"), abbr);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private boolean matches(JSONObject service, String keyword) {
        if (empty(keyword)) {
            return true;
        }
        String needle = keyword.trim().toLowerCase();
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"name", "city", "address", "brightSpot", "serviceDescript"}) {
            text.append(service.getString(key)).append(' ');
        }
        for (Object cate : service.getJSONArray("cateList")) {
            text.append(((JSONObject) cate).getString("name")).append(' ');
        }
        return text.toString().toLowerCase().contains(needle);
    }

    /** Whether one of the trip's categories is, or lies under, one of the given ones. */
    private static boolean hasCate(JSONObject service, String[] ids) {
        List<String> wanted = Arrays.asList(ids);
        for (Object cate : service.getJSONArray("cateList")) {
            if (wanted.contains(((JSONObject) cate).getString("category")) || wanted.contains(((JSONObject) cate).getString("parent"))) {
                return true;
            }
        }
        return false;
    }

    private void sort(List<JSONObject> found, final String sort) {
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if ("-like".equals(sort)) {
                    return likesOf(b.getString("sid")).size() - likesOf(a.getString("sid")).size();
                } else if ("price".equals(sort) || "-price".equals(sort)) {
                    int order = usd(a).compareTo(usd(b));
                    return "price".equals(sort) ? order : -order;
                }
                // default rank: more reviews and likes first, then the newest
                int rank = reviewsOf(b.getString("sid")).size() + likesOf(b.getString("sid")).size()
                        - reviewsOf(a.getString("sid")).size() - likesOf(a.getString("sid")).size();
                return rank != 0 ? rank : Long.compare(b.getLongValue("gmtCreated"), a.getLongValue("gmtCreated"));
            }
        });
    }

    private BigDecimal usd(JSONObject service) {
        return "2".equals(service.getString("priceType")) ? BigDecimal.ZERO
                : new BigDecimal(s.convert(service.getString("price"), service.getString("moneyType"), "USD"));
    }

    /** Facets of the found trips: how many have each category, insider gender and insider language. */
    private List<JSONObject> facets(List<JSONObject> found) {
        Map<String, Integer> cates = new LinkedHashMap<>();
        Map<String, Integer> genders = new LinkedHashMap<>();
        Map<String, Integer> languages = new LinkedHashMap<>();
        for (Object cate : s.seed.getJSONArray("tripCates")) {
            if ("0".equals(((JSONObject) cate).getString("parent"))) {
                cates.put(((JSONObject) cate).getString("category"), 0);
            }
        }
        genders.put("1", 0);
        genders.put("2", 0);
        for (Object language : s.seed.getJSONArray("languages")) {
            languages.put(((JSONObject) language).getString("V"), 0);
        }
        for (JSONObject service : found) {
            JSONObject insider = s.users.get(service.getString("insiderId"));
            for (String cate : cates.keySet()) {
                if (hasCate(service, new String[]{cate})) {
                    cates.put(cate, cates.get(cate) + 1);
                }
            }
            if (genders.containsKey(insider.getString("gender"))) {
                genders.put(insider.getString("gender"), genders.get(insider.getString("gender")) + 1);
            }
            for (String language : languages.keySet()) {
                if ((insider.getIntValue("languageCode") & Integer.parseInt(language)) != 0) {
                    languages.put(language, languages.get(language) + 1);
                }
            }
        }
        List<JSONObject> facets = new ArrayList<>();
        facets.add(facet("p_cate", cates));
        facets.add(facet("gender", genders));
        facets.add(facet("language", languages));
        return facets;
    }

    private static JSONObject facet(String key, Map<String, Integer> counts) {
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JSONObject item = new JSONObject();
            item.put("value", count.getKey());
            item.put("count", count.getValue());
            items.add(item);
        }
        JSONObject facet = new JSONObject();
        facet.put("key", key);
        facet.put("items", items);
        return facet;
    }

    private static JSONObject filter(String desc, String searchKey, JSONArray values) {
        JSONObject filter = new JSONObject();
        filter.put("desc", desc);
        filter.put("searchKey", searchKey);
        filter.put("values", values);
        return filter;
    }

    private static JSONObject value(String v, String k) {
        JSONObject value = new JSONObject();
        value.put("v", v);
        value.put("k", k);
        return value;
    }
}
