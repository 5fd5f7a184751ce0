/* Stand-in for the app's backend server: bookings (create, confirm, pay, cancel, begin, end, review) with the
 * status codes OrderItem reads, prices and coupons, the insider's wallet (bills, payout accounts, withdrawals)
 * and the notices that order events leave in the users' message lists. */
package com.tordetia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tordetia.stub.Store.BAD_PARAM;
import static com.tordetia.stub.Store.EXISTS;
import static com.tordetia.stub.Store.Fail;
import static com.tordetia.stub.Store.NOT_ALLOWED;
import static com.tordetia.stub.Store.NOT_FOUND;
import static com.tordetia.stub.Store.empty;
import static com.tordetia.stub.Store.need;

/**
 * Keeps bookings, coupons, bills, payout accounts and messages as JSONObjects in the shared Store,
 * and finds the caller through s.me before each action. Each status change goes through event,
 * which also leaves a notice for the other party. A booking goes from create (1) to confirm (2, or
 * 7 when refused), then to paid through charge, payWithCard or chargeSucceeded (3), begin (4), end
 * (5, which adds an income bill) and submitReview (6). Cancel is allowed in states 1 to 3 and
 * refunds once paid, and modify returns the booking to 1. Amounts are decimal strings handled as
 * BigDecimal and converted with s.convert. The wallet balance is summed from the bills each time
 * it is needed.
 */
class Orders {

    /** OrderItem.status: 1 wait confirm / 2 wait pay / 3 wait start / 4 going / 5 wait review / 6 done / 7 invalid / 8 refund. */
    static final int WAIT_CONFIRM = 1;
    static final int WAIT_PAY = 2;
    static final int WAIT_START = 3;
    static final int GOING = 4;
    static final int WAIT_REVIEW = 5;
    static final int DONE = 6;
    static final int INVALID = 7;
    static final int REFUND = 8;
    /** OrderItem.type: the last order event, as TypeKeyMap numbers it. */
    static final int MSG_BUY = 2;
    static final int MSG_CONFIRM = 3;
    static final int MSG_COMMENT = 5;
    static final int MSG_PAID = 6;
    static final int MSG_CANCEL = 7;
    static final int MSG_BEGIN = 8;
    static final int MSG_END = 9;
    static final int MSG_REFUSE = 12;
    static final int MSG_DRAW_MONEY = 13;
    static final int MSG_MODIFY = 15;
    private static final long DAY = 86400000L;
    private static final List<String> CARD_CHANNELS = Arrays.asList("visa", "mc");

    private final Store s;

    Orders(Store store) {
        this.s = store;
    }

    static boolean isOpen(JSONObject order) {
        return order.getIntValue("status") <= GOING;
    }

    // ---- bookings ----

    JSONObject create(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject service = s.trips.published(need(p, "sid"));
        if (me.getString("uid").equals(service.getString("insiderId"))) {
            throw new Fail(NOT_ALLOWED, "You cannot book your own trip");
        }
        long date = p.getLongValue("serviceDate");
        if (!s.trips.bookable(service).contains(date)) {
            throw new Fail(BAD_PARAM, "This date is not available");
        }
        int buyerNum = p.getIntValue("buyerNum");
        if (buyerNum < Math.max(1, service.getIntValue("minbuyerNum"))
                || (service.getIntValue("maxbuyerNum") > 0 && buyerNum > service.getIntValue("maxbuyerNum"))) {
            throw new Fail(BAD_PARAM, "This trip takes " + service.getIntValue("minbuyerNum") + " to "
                    + service.getIntValue("maxbuyerNum") + " people");
        }
        JSONObject order = new JSONObject();
        order.put("oid", s.newId());
        order.put("targetId", "order" + order.getString("oid")); // the order's own chat
        order.put("sid", service.getString("sid"));
        order.put("_traveller", me.getString("uid"));
        order.put("_insider", service.getString("insiderId"));
        order.put("_snapshot", s.trips.serviceInfo(service, p));
        order.put("serviceName", service.getString("name"));
        order.put("servicePIC", service.getString("backPic"));
        order.put("serviceAddress", service.getString("address"));
        order.put("serviceTime", service.getString("serviceTime"));
        order.put("payCurrency", Store.showCurrency(p, service.getString("moneyType")));
        order.put("message", p.getString("message"));
        order.put("preference", p.getString("preference"));
        order.put("gmtCreated", Store.now());
        setDateAndPrice(order, service, date, buyerNum);
        s.orders.put(order.getString("oid"), order);
        event(order, WAIT_CONFIRM, MSG_BUY, order.getString("_insider"), "New booking",
                me.getString("nick") + " booked " + service.getString("name"));
        return orderItem(order, me);
    }

    JSONObject info(JSONObject p) {
        JSONObject me = s.me(p);
        return orderItem(order(me, p), me);
    }

    JSONObject infoByTargetId(JSONObject p) {
        JSONObject me = s.me(p);
        String targetId = need(p, "targetId");
        for (JSONObject order : s.orders.values()) {
            if (targetId.equals(order.getString("targetId")) && party(me, order)) {
                return orderItem(order, me);
            }
        }
        throw new Fail(NOT_FOUND, "No such booking");
    }

    /** updateTargetId: the IM conversation the order's parties talk in. */
    JSONObject updateTargetId(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        order.put("targetId", need(p, "targetId"));
        return orderItem(order, me);
    }

    /** getOrderList: the user's bookings as traveller (userType 0) or insider (1), newest first. */
    JSONObject list(JSONObject p) {
        JSONObject me = s.me(p);
        int userType = p.containsKey("userType") ? p.getIntValue("userType") : me.getIntValue("type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : s.orders.values()) {
            if (me.getString("uid").equals(order.getString(userType == 1 ? "_insider" : "_traveller"))) {
                list.add(0, orderItem(order, me));
            }
        }
        return Store.page(list, p);
    }

    /** confirmOrder: the insider accepts (isConfirm 1) or refuses (0) a booking. */
    Object confirm(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        insiderOnly(me, order);
        expect(order, WAIT_CONFIRM);
        if (p.getIntValue("isConfirm") == 1) {
            event(order, WAIT_PAY, MSG_CONFIRM, order.getString("_traveller"), "Booking accepted",
                    me.getString("nick") + " accepted your booking of " + order.getString("serviceName"));
        } else {
            event(order, INVALID, MSG_REFUSE, order.getString("_traveller"), "Booking declined",
                    me.getString("nick") + " declined your booking of " + order.getString("serviceName"));
        }
        return orderItem(order, me);
    }

    /** cancelOrder: either party; a paid booking is refunded, less the cancel fee when the traveller cancels. */
    Object cancel(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        int status = order.getIntValue("status");
        if (status != WAIT_CONFIRM && status != WAIT_PAY && status != WAIT_START) {
            throw new Fail(NOT_ALLOWED, "This booking can no longer be cancelled");
        }
        order.put("cancelReason", p.getString("reason"));
        boolean byTraveller = me.getString("uid").equals(order.getString("_traveller"));
        String other = byTraveller ? order.getString("_insider") : order.getString("_traveller");
        if (status == WAIT_START) {
            BigDecimal paid = new BigDecimal(order.getString("_paid"));
            BigDecimal fee = byTraveller ? paid.multiply(fee("cancelFeeRate")).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            order.put("_cancelFee", fee.toPlainString());
            order.put("_refundFee", paid.subtract(fee).toPlainString());
            event(order, REFUND, MSG_CANCEL, other, "Booking cancelled",
                    me.getString("nick") + " cancelled the booking of " + order.getString("serviceName"));
        } else {
            event(order, INVALID, MSG_CANCEL, other, "Booking cancelled",
                    me.getString("nick") + " cancelled the booking of " + order.getString("serviceName"));
        }
        return orderItem(order, me);
    }

    /** modifyOrder: the traveller changes date, people or notes before paying; the insider confirms again. */
    Object modify(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        if (!me.getString("uid").equals(order.getString("_traveller"))) {
            throw new Fail(NOT_ALLOWED, "Only the traveller can change this booking");
        }
        int status = order.getIntValue("status");
        if (status != WAIT_CONFIRM && status != WAIT_PAY) {
            throw new Fail(NOT_ALLOWED, "This booking can no longer be changed");
        }
        JSONObject service = s.services.get(order.getString("sid"));
        long date = p.containsKey("serviceDate") ? p.getLongValue("serviceDate") : order.getLongValue("serviceDate");
        int buyerNum = p.containsKey("buyerNum") ? p.getIntValue("buyerNum") : order.getIntValue("buyerNum");
        if (date != order.getLongValue("serviceDate") && (service == null || !s.trips.bookable(service).contains(date))) {
            throw new Fail(BAD_PARAM, "This date is not available");
        }
        if (service != null) {
            setDateAndPrice(order, service, date, buyerNum);
        }
        for (String key : new String[]{"message", "preference"}) {
            if (p.containsKey(key)) {
                order.put(key, p.getString(key));
            }
        }
        event(order, WAIT_CONFIRM, MSG_MODIFY, order.getString("_insider"), "Booking changed",
                me.getString("nick") + " changed the booking of " + order.getString("serviceName"));
        return orderItem(order, me);
    }

    Object begin(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        insiderOnly(me, order);
        expect(order, WAIT_START);
        event(order, GOING, MSG_BEGIN, order.getString("_traveller"), "Trip started",
                order.getString("serviceName") + " has started");
        return orderItem(order, me);
    }

    /** endOrder: the trip is over; the insider's earnings (less the service fee) reach the wallet. */
    Object end(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        insiderOnly(me, order);
        expect(order, GOING);
        event(order, WAIT_REVIEW, MSG_END, order.getString("_traveller"), "Trip ended",
                order.getString("serviceName") + " has ended, tell us how it was");
        BigDecimal paid = new BigDecimal(order.getString("_paid"));
        if (paid.signum() > 0) {
            JSONObject traveller = s.users.get(order.getString("_traveller"));
            BigDecimal fee = paid.multiply(fee("serviceFeeRate")).setScale(2, RoundingMode.HALF_UP);
            JSONObject bill = bill(me, 1, 0, paid.subtract(fee).toPlainString(), order.getString("payCurrency"));
            bill.put("headPic", traveller.getString("headPic"));
            bill.put("userNick", traveller.getString("nick"));
            bill.put("_orderId", order.getString("oid"));
            bill.put("_serviceFee", fee.toPlainString());
        }
        return orderItem(order, me);
    }

    /** submitReview: the traveller rates the ended trip. */
    Object submitReview(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        if (!me.getString("uid").equals(order.getString("_traveller"))) {
            throw new Fail(NOT_ALLOWED, "Only the traveller can review this trip");
        }
        expect(order, WAIT_REVIEW);
        float rating = p.getFloatValue("rating");
        if (rating < 1 || rating > 5) {
            throw new Fail(BAD_PARAM, "Please rate the trip from 1 to 5");
        }
        JSONObject review = new JSONObject();
        review.put("sid", order.getString("sid"));
        review.put("orderId", order.getString("oid"));
        review.put("uid", me.getString("uid"));
        review.put("nick", me.getString("nick"));
        review.put("headPic", me.getString("headPic"));
        review.put("rating", rating);
        review.put("content", p.getString("text"));
        review.put("gmtCreated", Store.now());
        s.reviews.add(0, review);
        event(order, DONE, MSG_COMMENT, order.getString("_insider"), "New review",
                me.getString("nick") + " reviewed " + order.getString("serviceName"));
        return null;
    }

    /** getServiceSnapshot: the trip as it was when booked (ServiceDetail). */
    JSONObject snapshot(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        JSONObject detail = new JSONObject();
        detail.put("serviceInfo", order.getJSONObject("_snapshot"));
        detail.put("userInfo", Accounts.publicProfile(s.users.get(order.getString("_insider"))));
        detail.put("isLike", 0);
        return detail;
    }

    JSONObject cancelReasons() {
        JSONObject result = new JSONObject();
        result.put("reasonList", s.seed.getJSONArray("cancelReasons"));
        return result;
    }

    JSONObject refundInfo(JSONObject p) {
        JSONObject order = order(s.me(p), p);
        expect(order, REFUND);
        JSONObject result = new JSONObject();
        result.put("orderPrice", order.getString("_paid"));
        result.put("cancelFee", order.getString("_cancelFee"));
        result.put("refundFee", order.getString("_refundFee"));
        return result;
    }

    // ---- paying ----

    /** getFinalPrice: the price in the pay currency, less the coupon, plus the card fee (PayMode). */
    JSONObject finalPrice(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        String currency = empty(p.getString("payCurrency")) ? order.getString("payCurrency") : p.getString("payCurrency").toUpperCase();
        BigDecimal price = new BigDecimal(s.convert(order.getString("_price"), order.getString("_moneyType"), currency));
        JSONObject coupon = coupon(me, p.getString("couponIds"));
        BigDecimal couponFee = coupon == null ? BigDecimal.ZERO
                : new BigDecimal(s.convert(coupon.getString("money"), coupon.getString("moneyType"), currency)).min(price);
        BigDecimal rest = price.subtract(couponFee);
        BigDecimal payFee = CARD_CHANNELS.contains(p.getString("channel"))
                ? rest.multiply(fee("cardFeeRate")).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        JSONObject mode = new JSONObject();
        mode.put("finalPrice", rest.add(payFee).setScale(2, RoundingMode.HALF_UP).toPlainString());
        mode.put("payCurrency", currency);
        mode.put("channel", p.getString("channel"));
        mode.put("payFee", payFee.setScale(2, RoundingMode.HALF_UP).toPlainString());
        mode.put("tranFeeIsCharged", payFee.signum() > 0 ? "1" : "0");
        mode.put("serviceFee", "0.00");
        mode.put("serviceFeeIsCharged", "-1");
        mode.put("couponFee", couponFee.setScale(2, RoundingMode.HALF_UP).toPlainString());
        mode.put("used", coupon == null ? "0" : "1");
        JSONArray coupons = new JSONArray();
        for (JSONObject c : validCouponsOf(me)) {
            coupons.add(Store.out(c));
        }
        mode.put("lists", coupons);
        mode.put("notice", s.seed.getJSONObject("infoPages").getJSONArray("1"));
        order.put("_quote", mode);
        return mode;
    }

    /**
     * getCharge: a charge for the wallet channels (alipay, wx). Those payments happen in the payment service,
     * which reports a paid charge to pingpp/webhook; a charge of 0 (a coupon covers all) pays the order here.
     */
    JSONObject charge(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        expect(order, WAIT_PAY);
        JSONObject mode = finalPrice(p);
        JSONObject charge = new JSONObject();
        charge.put("id", "ch_" + s.newId());
        charge.put("object", "charge");
        charge.put("order_no", order.getString("oid"));
        charge.put("channel", p.getString("channel"));
        charge.put("currency", mode.getString("payCurrency"));
        charge.put("amount", new BigDecimal(mode.getString("finalPrice")).movePointRight(2).intValue());
        boolean free = new BigDecimal(mode.getString("finalPrice")).signum() == 0;
        if (free) {
            paid(order, me, mode, p.getString("couponIds"));
        }
        charge.put("paid", free);
        order.put("_charge", charge.getString("id"));
        order.put("_chargeMode", mode);
        order.put("_chargeCoupon", p.getString("couponIds"));
        return charge;
    }

    /** pingpp/webhook: the payment service's charge.succeeded event; the charge's order is paid. */
    JSONObject chargeSucceeded(JSONObject p) {
        String id = p.getJSONObject("data").getJSONObject("object").getString("id");
        for (JSONObject order : s.orders.values()) {
            if (id.equals(order.getString("_charge")) && order.getIntValue("status") == WAIT_PAY) {
                paid(order, s.users.get(order.getString("_traveller")), order.getJSONObject("_chargeMode"),
                        order.getString("_chargeCoupon"));
                return new JSONObject();
            }
        }
        throw new Fail(NOT_FOUND, "No such charge");
    }

    /** payOrder: whether the order's payment has arrived. */
    JSONObject pay(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        if (order.getIntValue("status") == WAIT_PAY) {
            throw new Fail(NOT_ALLOWED, "The payment has not been received");
        }
        return orderItem(order, me);
    }

    /** payWithAdyen: card payment, a billing service that answers unpaid unless a test accepts cards. */
    JSONObject payWithCard(JSONObject p) {
        JSONObject me = s.me(p);
        JSONObject order = order(me, p);
        expect(order, WAIT_PAY);
        need(p, "encrypted");
        JSONObject mode = finalPrice(p);
        JSONObject result = new JSONObject();
        if (BackendServer.isCardPaymentsAccepted()) {
            paid(order, me, mode, p.getString("couponIds"));
            result.put("resultCode", "Authorised");
        } else {
            result.put("resultCode", "Refused");
            result.put("refusalReason", "The card payment was not accepted");
        }
        return result;
    }

    JSONObject validCoupons(JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject coupon : validCouponsOf(s.me(p))) {
            list.add(Store.out(coupon));
        }
        return Store.page(list, p);
    }

    /** activity/submitCode: a promo code of the seed, or another user's invite code, gives a coupon. */
    Object submitCode(JSONObject p) {
        JSONObject me = s.me(p);
        String code = need(p, "code");
        for (Object promo : s.seed.getJSONArray("promoCodes")) {
            JSONObject promoCode = (JSONObject) promo;
            if (code.equalsIgnoreCase(promoCode.getString("code"))) {
                for (JSONObject coupon : s.coupons) {
                    if (me.getString("uid").equals(coupon.getString("_uid")) && code.equalsIgnoreCase(coupon.getString("_from"))) {
                        throw new Fail(EXISTS, "You have already used this code");
                    }
                }
                addCoupon(me, code, promoCode.getString("money"), promoCode.getString("moneyType"), promoCode.getIntValue("validDays"));
                return null;
            }
        }
        for (JSONObject inviter : s.users.values()) {
            if (code.equalsIgnoreCase(inviter.getString("_affiliateId"))) {
                if (inviter == me) {
                    throw new Fail(NOT_ALLOWED, "You cannot use your own invite code");
                }
                if (me.containsKey("_invitedBy")) {
                    throw new Fail(EXISTS, "You have already used an invite code");
                }
                JSONObject reward = s.seed.getJSONObject("inviteReward");
                me.put("_invitedBy", inviter.getString("uid"));
                me.put("_inviteEvent", reward.getString("eventName"));
                me.put("_inviteMoney", reward.getIntValue("money"));
                addCoupon(me, code, reward.getString("money"), reward.getString("moneyType"), 30);
                bill(inviter, 3, 0, reward.getString("money"), reward.getString("moneyType"));
                return null;
            }
        }
        throw new Fail(NOT_FOUND, "This code is not valid");
    }

    // ---- wallet ----

    /** getBills: the balance (USD) and the transactions, newest first (Bills). */
    JSONObject bills(JSONObject p) {
        JSONObject me = s.me(p);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bill : billsOf(me)) {
            list.add(Store.out(bill));
        }
        JSONObject result = new JSONObject();
        result.put("balance", balance(me).toPlainString());
        result.put("moneyType", "USD");
        result.put("lists", Store.slice(list, p));
        return result;
    }

    /** getBillDetail: an order income (BillDetail) or a withdrawal (CashDetail). */
    JSONObject billDetail(JSONObject p) {
        JSONObject me = s.me(p);
        String billId = need(p, "billId");
        for (JSONObject bill : billsOf(me)) {
            if (billId.equals(bill.getString("billId"))) {
                JSONObject detail = new JSONObject();
                detail.put("money", bill.getString("cashPrice"));
                detail.put("moneyType", bill.getString("cashCurrency"));
                detail.put("gmtCreated", bill.getString("gmtCreated"));
                detail.put("accountType", String.valueOf(bill.getIntValue("type")));
                detail.put("status", bill.getIntValue("status"));
                JSONObject order = s.orders.get(bill.getString("_orderId"));
                if (order != null) {
                    detail.put("title", order.getString("serviceName"));
                    detail.put("userNick", bill.getString("userNick"));
                    detail.put("orderPrice", order.getString("_paid"));
                    detail.put("serviceFee", bill.getString("_serviceFee"));
                    detail.put("serviceFeeIsCharged", "1");
                    detail.put("tranFee", "0.00");
                    detail.put("tranFeeIsCharged", "-1");
                    detail.put("notice", s.seed.getJSONObject("infoPages").getJSONArray("1"));
                }
                JSONObject account = bill.getJSONObject("_account");
                if (account != null) {
                    detail.put("title", account.getString("accountAbbr"));
                    detail.put("accountType", account.getString("type"));
                    detail.put("accountNumber", account.getString("accountNumber"));
                    detail.put("paypal", account.getIntValue("type") == 2 ? account.getString("accountNumber") : null);
                    detail.put("gmtModified", bill.getString("gmtCreated"));
                }
                return detail;
            }
        }
        throw new Fail(NOT_FOUND, "No such transaction");
    }

    /** getCash: a withdrawal to one of the user's payout accounts; it stays in processing (status 1). */
    Object cash(JSONObject p) {
        JSONObject me = s.me(p);
        BigDecimal amount;
        try {
            amount = new BigDecimal(need(p, "cashAmount"));
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "Please enter an amount");
        }
        String moneyType = empty(p.getString("moneyType")) ? "USD" : p.getString("moneyType");
        JSONObject account = null;
        for (JSONObject a : accountsOf(me)) {
            if (a.getString("userAccountId").equals(p.getString("userAccountId"))) {
                account = a;
            }
        }
        if (account == null) {
            throw new Fail(NOT_FOUND, "Please choose a payout account");
        }
        if (amount.signum() <= 0 || new BigDecimal(s.convert(amount.toPlainString(), moneyType, "USD")).compareTo(balance(me)) > 0) {
            throw new Fail(NOT_ALLOWED, "The amount is more than your balance");
        }
        JSONObject bill = bill(me, 2, 1, amount.toPlainString(), moneyType);
        bill.put("_account", Store.out(account));
        s.notice(me.getString("uid"), 1, -1, "Withdrawal requested",
                moneyType + " " + amount.toPlainString() + " is on its way to " + account.getString("accountAbbr"), null);
        return null;
    }

    JSONObject userAccounts(JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject account : accountsOf(s.me(p))) {
            list.add(Store.out(account));
        }
        return Store.list(list);
    }

    /** addUserAccount: accountType 1 bank card (with bankId) / 2 PayPal. */
    Object addUserAccount(JSONObject p) {
        JSONObject me = s.me(p);
        int type = p.getIntValue("accountType");
        String number = need(p, "accountNumber");
        JSONObject account = new JSONObject();
        account.put("userAccountId", Integer.parseInt(s.newId()));
        account.put("type", type);
        account.put("accountNumber", number);
        account.put("benefName", p.getString("benefName"));
        account.put("_uid", me.getString("uid"));
        if (type == 1) {
            JSONObject bank = null;
            for (Object b : s.seed.getJSONArray("banks")) {
                if (((JSONObject) b).getString("bankId").equals(p.getString("bankId"))) {
                    bank = (JSONObject) b;
                }
            }
            if (bank == null) {
                throw new Fail(BAD_PARAM, "Please choose a bank");
            }
            need(p, "benefName");
            account.put("accountAbbr", bank.getString("name") + " (" + number.substring(Math.max(0, number.length() - 4)) + ")");
        } else if (type == 2) {
            account.put("accountAbbr", "PayPal");
        } else {
            throw new Fail(BAD_PARAM, "Unknown account type");
        }
        for (JSONObject other : accountsOf(me)) {
            if (number.equals(other.getString("accountNumber"))) {
                throw new Fail(EXISTS, "This account is already added");
            }
        }
        s.userAccounts.add(account);
        return Store.out(account);
    }

    Object deleteUserAccount(JSONObject p) {
        JSONObject me = s.me(p);
        for (JSONObject account : accountsOf(me)) {
            if (account.getString("userAccountId").equals(p.getString("userAccountId"))) {
                s.userAccounts.remove(account);
                return null;
            }
        }
        throw new Fail(NOT_FOUND, "No such account");
    }

    // ---- messages ----

    /** getMessageList: the user's notices for the role they use (userType 0 traveller / 1 insider). */
    List<JSONObject> messageList(JSONObject p) {
        JSONObject me = s.me(p);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : s.messages) {
            if (me.getString("uid").equals(message.getString("_uid")) && (!p.containsKey("userType")
                    || message.getIntValue("_userType") < 0 || message.getIntValue("_userType") == p.getIntValue("userType"))) {
                list.add(Store.out(message));
            }
        }
        return Store.slice(list, p);
    }

    /** setMessageBeRead: one message, the messages of an order, or all of them; answers whether unread ones are left. */
    JSONObject readMessage(JSONObject p) {
        JSONObject me = s.me(p);
        boolean unread = false;
        for (JSONObject message : s.messages) {
            if (me.getString("uid").equals(message.getString("_uid"))) {
                if (selected(message, p)) {
                    message.put("isRead", 1);
                }
                unread |= message.getIntValue("isRead") == 0;
            }
        }
        me.put("hasUnReadMsg", unread ? 1 : 0);
        JSONObject result = new JSONObject();
        result.put("hasUnReadMsg", me.get("hasUnReadMsg"));
        return result;
    }

    /** deleteMessage: one message, or all of the user's when no id is given. */
    Object deleteMessage(JSONObject p) {
        JSONObject me = s.me(p);
        for (JSONObject message : new ArrayList<>(s.messages)) {
            if (me.getString("uid").equals(message.getString("_uid")) && selected(message, p)) {
                s.messages.remove(message);
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The OrderItem answer, with the other party's nick and picture. */
    JSONObject orderItem(JSONObject order, JSONObject me) {
        JSONObject item = Store.out(order);
        JSONObject other = s.users.get(me.getString("uid").equals(order.getString("_traveller"))
                ? order.getString("_insider") : order.getString("_traveller"));
        item.put("userNick", other.getString("nick"));
        item.put("headPic", other.getString("headPic"));
        long today = Store.now() / DAY * DAY;
        item.put("leftDays", (int) Math.max(0, (order.getLongValue("serviceDate") - today) / DAY));
        return item;
    }

    private JSONObject order(JSONObject me, JSONObject p) {
        JSONObject order = s.orders.get(need(p, "orderId"));
        if (order == null || !party(me, order)) {
            throw new Fail(NOT_FOUND, "No such booking");
        }
        return order;
    }

    private static boolean party(JSONObject me, JSONObject order) {
        return me.getString("uid").equals(order.getString("_traveller")) || me.getString("uid").equals(order.getString("_insider"));
    }

    private static void insiderOnly(JSONObject me, JSONObject order) {
        if (!me.getString("uid").equals(order.getString("_insider"))) {
            throw new Fail(NOT_ALLOWED, "Only the insider can do this");
        }
    }

    private static void expect(JSONObject order, int status) {
        if (order.getIntValue("status") != status) {
            throw new Fail(NOT_ALLOWED, "This booking is no longer in that state");
        }
    }

    /** Sets the service date, people and the price (priceType 0 per group, 1 per person, 2 free). */
    private void setDateAndPrice(JSONObject order, JSONObject service, long date, int buyerNum) {
        BigDecimal price = empty(service.getString("price")) ? BigDecimal.ZERO : new BigDecimal(service.getString("price"));
        if ("1".equals(service.getString("priceType"))) {
            price = price.multiply(new BigDecimal(buyerNum));
        } else if ("2".equals(service.getString("priceType"))) {
            price = BigDecimal.ZERO;
        }
        order.put("serviceDate", String.valueOf(date));
        order.put("buyerNum", String.valueOf(buyerNum));
        order.put("_price", price.toPlainString());
        order.put("_moneyType", service.getString("moneyType"));
        order.put("servicePrice", s.convert(price.toPlainString(), service.getString("moneyType"), order.getString("payCurrency")));
    }

    /** Moves the order on and leaves a notice for the other party. */
    private void event(JSONObject order, int status, int type, String to, String title, String content) {
        order.put("status", status);
        order.put("type", type);
        order.put("statusContent", title);
        s.notice(to, 2, to.equals(order.getString("_insider")) ? 1 : 0, title, content, order.getString("oid"));
    }

    /** The order is paid: the coupon is used and both parties hear of it. */
    private void paid(JSONObject order, JSONObject me, JSONObject mode, String couponCode) {
        JSONObject coupon = coupon(me, couponCode);
        if (coupon != null) {
            coupon.put("_used", true);
        }
        order.put("_paid", mode.getString("finalPrice"));
        order.put("payCurrency", mode.getString("payCurrency"));
        s.notice(me.getString("uid"), 2, 0, "Payment received",
                "Your booking of " + order.getString("serviceName") + " is paid", order.getString("oid"));
        event(order, WAIT_START, MSG_PAID, order.getString("_insider"), "Booking paid",
                me.getString("nick") + " paid for " + order.getString("serviceName"));
    }

    private BigDecimal fee(String name) {
        return new BigDecimal(s.seed.getJSONObject("fees").getString(name));
    }

    private JSONObject coupon(JSONObject me, String code) {
        if (empty(code)) {
            return null;
        }
        for (JSONObject coupon : validCouponsOf(me)) {
            if (code.equals(coupon.getString("code"))) {
                return coupon;
            }
        }
        throw new Fail(BAD_PARAM, "This coupon cannot be used");
    }

    private List<JSONObject> validCouponsOf(JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject coupon : s.coupons) {
            if (me.getString("uid").equals(coupon.getString("_uid")) && !coupon.getBooleanValue("_used")
                    && coupon.getLongValue("invalidDate") > Store.now()) {
                list.add(coupon);
            }
        }
        return list;
    }

    private void addCoupon(JSONObject me, String from, String money, String moneyType, int validDays) {
        JSONObject coupon = new JSONObject();
        coupon.put("code", "CP" + s.newId());
        coupon.put("money", money);
        coupon.put("moneyType", moneyType);
        coupon.put("invalidDate", String.valueOf(Store.now() + validDays * DAY));
        coupon.put("_uid", me.getString("uid"));
        coupon.put("_from", from);
        s.coupons.add(coupon);
    }

    /** A wallet transaction (BillData); cashPrice is the amount in USD. */
    private JSONObject bill(JSONObject user, int type, int status, String money, String moneyType) {
        JSONObject bill = new JSONObject();
        bill.put("billId", s.newId());
        bill.put("type", type);
        bill.put("status", status);
        bill.put("gmtCreated", Store.now());
        bill.put("money", money);
        bill.put("moneyType", moneyType);
        bill.put("cashPrice", s.convert(money, moneyType, "USD"));
        bill.put("cashCurrency", "USD");
        bill.put("_uid", user.getString("uid"));
        s.bills.add(0, bill);
        if (type == 1 || type == 3) {
            s.notice(user.getString("uid"), 1, -1, type == 1 ? "Earnings received" : "Reward received",
                    moneyType + " " + money + " reached your wallet", bill.getString("_orderId"));
        }
        return bill;
    }

    private List<JSONObject> billsOf(JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bill : s.bills) {
            if (me.getString("uid").equals(bill.getString("_uid"))) {
                list.add(bill);
            }
        }
        return list;
    }

    /** Income and rewards less withdrawals (unless failed) and fines, in USD. */
    private BigDecimal balance(JSONObject me) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JSONObject bill : billsOf(me)) {
            BigDecimal amount = new BigDecimal(bill.getString("cashPrice"));
            int type = bill.getIntValue("type");
            if (type == 1 || type == 3) {
                balance = balance.add(amount);
            } else if (bill.getIntValue("status") != 3) {
                balance = balance.subtract(amount);
            }
        }
        return balance.setScale(2, RoundingMode.HALF_UP);
    }

    private List<JSONObject> accountsOf(JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject account : s.userAccounts) {
            if (me.getString("uid").equals(account.getString("_uid"))) {
                list.add(account);
            }
        }
        return list;
    }

    private static boolean selected(JSONObject message, JSONObject p) {
        if (!empty(p.getString("messageId"))) {
            return p.getString("messageId").equals(message.getString("messageId"));
        }
        return empty(p.getString("orderId")) || p.getString("orderId").equals(message.getString("orderId"));
    }
}
