package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Part of the backend replacement (see LocalBackend): rest/answer/v1 (an answer with its first comments, adopt,
 * delete, comment permission, like, collect, comments and follow-ups, comment like and delete, reward order, share
 * count). A reward order is stored unpaid in "reward_orders"; no payment reaches this server.
 */
final class AnswerRoutes {

    static final int COMMENTPERMISSION_ERROR = 13, COMMENT_NOTPERMITTED = 17, PARAM_FORMATERROR = 18, ZAN_AGAIN = 27,
            NO_COMMENT = 28, ANSWER_STARAGAIN = 29, ANSWER_STARNULL = 34, ANSWER_ADOPTED = 46, USER_YOU = 49;
    /** Comments shown under an answer before the "more" row. */
    static final int FIRST_COMMENTS = 3;

    private AnswerRoutes() {
    }

    static void register(final LocalBackend backend) {
        backend.on("rest/answer/v1/info", call -> {
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            JSONObject me = call.user();
            JSONObject answer = LocalBackend.Call.ok();
            answer.put("question", Views.question(backend, backend.find("questions", "id", a.getString("question_id")), me));
            answer.put("answer", Views.answer(backend, a, me));
            List<JSONObject> comments = Views.newestFirst(Views.where(backend, "comments", "answer_id", a.getString("id")));
            JSONArray shown = new JSONArray();
            for (JSONObject c : comments.subList(0, Math.min(FIRST_COMMENTS, comments.size()))) {
                shown.add(Views.comment(backend, c, me));
            }
            if (comments.size() > FIRST_COMMENTS) {
                JSONObject more = new JSONObject(true);
                more.put("has_more", 1);
                shown.add(more);
            }
            answer.put("comments", shown);
            return answer;
        });

        backend.on("rest/answer/v1/adopt", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            JSONObject q = backend.find("questions", "id", a.getString("question_id"));
            if (!q.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(QuestionRoutes.NOT_AUTHOR, "只有提问者可以采纳");
            }
            if (a.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(USER_YOU, "自己不能采纳自己的答案");
            }
            if (q.getIntValue("resolved") == 1) {
                return LocalBackend.Call.fail(ANSWER_ADOPTED, "您已经采纳了该问题的答案");
            }
            a.put("adopted", 1);
            q.put("resolved", 1);
            JSONObject author = backend.find("users", "id", a.getString("create_user"));
            author.put("score", author.getIntValue("score") + q.getIntValue("reward_score"));
            Views.notify(backend, author.getString("id"), 6, me, "采纳", "采纳了你的答案", q, a, null);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/answer/v1/delete", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            if (!a.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(QuestionRoutes.NOT_AUTHOR, "只能删除自己的回答");
            }
            if (a.getIntValue("adopted") == 1) {
                return LocalBackend.Call.fail(ANSWER_ADOPTED, "已被采纳的回答不能删除");
            }
            a.put("deleted", 1);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/answer/v1/setCommentPermission", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            if (!a.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(QuestionRoutes.NOT_AUTHOR, "只能设置自己的回答");
            }
            int permission = call.intParam("comment_permission", -1);
            if (permission < 0 || permission > 2) {
                return LocalBackend.Call.fail(COMMENTPERMISSION_ERROR, "评论权限错误");
            }
            a.put("comment_permission", permission);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/answer/v1/zanAnswer", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            int on = call.intParam("zan_flag", 1);
            JSONObject result = QuestionRoutes.flag(backend, "answer_zans", "answer_id", me, a, on,
                    ZAN_AGAIN, "已经赞过了", ZAN_AGAIN, "还没有赞过");
            if (on == 1 && result.getIntValue("error_code") == 0) {
                Views.notify(backend, a.getString("create_user"), 2, me, "赞", "赞了你", null, a, null);
            }
            return result;
        });

        backend.on("rest/answer/v1/starAnswer", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            return QuestionRoutes.flag(backend, "answer_stars", "answer_id", me, a, call.intParam("star_flag", 1),
                    ANSWER_STARAGAIN, "已经收藏过了", ANSWER_STARNULL, "还没有收藏");
        });

        // chase_flag 1: a follow-up question to the answer's author; comment_id: the comment replied to.
        backend.on("rest/answer/v1/submitComment", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            if (call.param("content").trim().isEmpty()) {
                return LocalBackend.Call.fail(AskRoutes.NO_CONTENT, "请写下您的评论");
            }
            if (call.param("content").trim().length() > CommonRoutes.MAX_COMMENT_LENGTH) {
                return LocalBackend.Call.fail(CommonRoutes.FIELD_TOLONG, "评论最多" + CommonRoutes.MAX_COMMENT_LENGTH + "字");
            }
            JSONObject author = backend.find("users", "id", a.getString("create_user"));
            if (!author.getString("id").equals(me.getString("id"))) {
                int permission = a.getIntValue("comment_permission");
                if (permission == 2 || permission == 1 && !Views.follows(backend, author, me)) {
                    return LocalBackend.Call.fail(COMMENT_NOTPERMITTED, "作者设置了评论权限");
                }
            }
            JSONObject target = null;
            if (call.intParam("comment_id", 0) > 0) {
                target = Views.row(backend, "comments", call.param("comment_id"));
                if (target == null) {
                    return LocalBackend.Call.fail(NO_COMMENT, "评论不存在");
                }
            }
            JSONObject c = new JSONObject(true);
            c.put("answer_id", a.getIntValue("id"));
            c.put("create_user", me.getIntValue("id"));
            c.put("content", call.param("content").trim());
            c.put("comment_id", target == null ? 0 : target.getIntValue("id"));
            c.put("target_user", target == null ? 0 : target.getIntValue("create_user"));
            c.put("chase_flag", call.intParam("chase_flag", 0));
            c.put("create_time", Views.now());
            Views.insert(backend, "comments", c);
            JSONObject q = backend.find("questions", "id", a.getString("question_id"));
            if (c.getIntValue("chase_flag") == 1) {
                Views.notify(backend, author.getString("id"), 5, me, "追问", c.getString("content"), q, a, c);
            } else {
                Views.notify(backend, target == null ? author.getString("id") : target.getString("create_user"), 4, me,
                        "评论", c.getString("content"), q, a, c);
            }
            return LocalBackend.Call.ok();
        });

        backend.on("rest/answer/v1/getCommentList", call -> {
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            JSONObject me = call.user();
            JSONObject answer = LocalBackend.Call.ok();
            JSONArray list = new JSONArray();
            for (JSONObject c : Views.page(answer, Views.newestFirst(Views.where(backend, "comments", "answer_id", a.getString("id"))), call, "id")) {
                list.add(Views.comment(backend, c, me));
            }
            answer.put("comments", list);
            return answer;
        });

        backend.on("rest/answer/v1/deleteComment", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject c = Views.row(backend, "comments", call.param("comment_id"));
            if (c == null) {
                return LocalBackend.Call.fail(NO_COMMENT, "评论不存在");
            }
            JSONObject a = backend.find("answers", "id", c.getString("answer_id"));
            if (!c.getString("create_user").equals(me.getString("id")) && !a.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(QuestionRoutes.NOT_AUTHOR, "只能删除自己的评论");
            }
            c.put("deleted", 1);
            return LocalBackend.Call.ok();
        });

        backend.on("rest/answer/v1/zanComment", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject c = Views.row(backend, "comments", call.param("comment_id"));
            if (c == null) {
                return LocalBackend.Call.fail(NO_COMMENT, "评论不存在");
            }
            int on = call.intParam("zan_flag", 1);
            JSONObject result = QuestionRoutes.flag(backend, "comment_zans", "comment_id", me, c, on,
                    ZAN_AGAIN, "已经赞过了", ZAN_AGAIN, "还没有赞过");
            if (on == 1 && result.getIntValue("error_code") == 0) {
                Views.notify(backend, c.getString("create_user"), 3, me, "赞", "赞了你", null,
                        backend.find("answers", "id", c.getString("answer_id")), c);
            }
            return result;
        });

        // An order for the reward; pay_type 1 answers an Alipay order, any other a WeChat prepay id.
        backend.on("rest/answer/v1/createAnswerReward", call -> {
            JSONObject me = call.user();
            if (me == null) {
                return Views.notSignedIn(call);
            }
            JSONObject a = Views.row(backend, "answers", call.param("answer_id"));
            if (a == null) {
                return LocalBackend.Call.fail(QuestionRoutes.NO_ANSWER, "该答案已被删除");
            }
            if (a.getString("create_user").equals(me.getString("id"))) {
                return LocalBackend.Call.fail(USER_YOU, "不能打赏自己的回答");
            }
            JSONObject payee = Views.pair(backend, "accounts", "user_id", a.getString("create_user"), "bind_type", SetupRoutes.ALIPAY);
            if (payee == null) {
                return LocalBackend.Call.fail(Views.PARAM_MISSING, "TA未绑定支付宝账号,暂不能被打赏");
            }
            double amount;
            try {
                amount = Double.parseDouble(call.param("amount"));
            } catch (NumberFormatException e) {
                amount = -1;
            }
            if (amount < CommonRoutes.REWARD_MIN || amount > CommonRoutes.REWARD_MAX) {
                return LocalBackend.Call.fail(PARAM_FORMATERROR, "打赏金额应在" + CommonRoutes.REWARD_MIN + "到" + CommonRoutes.REWARD_MAX + "元之间");
            }
            JSONObject order = new JSONObject(true);
            order.put("answer_id", a.getIntValue("id"));
            order.put("user_id", me.getIntValue("id"));
            order.put("to_user", a.getIntValue("create_user"));
            order.put("payee_account", payee.getString("account"));
            order.put("amount", amount);
            order.put("pay_type", call.intParam("pay_type", 1));
            order.put("status", "unpaid");
            order.put("create_time", Views.now());
            Views.insert(backend, "reward_orders", order);
            String orderInfo = "out_trade_no=" + order.getString("id") + "&total_amount=" + amount
                    + "&seller_id=" + payee.getString("account") + "&subject=answer" + a.getString("id");
            order.put("order_info", orderInfo);
            JSONObject pay = new JSONObject(true);
            pay.put("order_info", orderInfo);
            pay.put("prepay_id", order.getString("id"));
            JSONObject answer = LocalBackend.Call.ok();
            answer.put(order.getIntValue("pay_type") == 1 ? "alipay" : "weixin", pay);
            return answer;
        });

        backend.on("rest/answer/v1/notifyShare", call -> CommonRoutes.shared(backend, call, "answers", "answer_id"));
    }
}
