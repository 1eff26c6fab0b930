package com.quatatec.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the WeChat Pay API v3 (api.mch.weixin.qq.com), a billing service that can't be had
 * here: served on this application's HTTPS port 443, whose TLS key pair is also its platform key
 * and certificate. It keeps JSAPI orders and refunds in memory and signs every answer. Orders
 * stay unpaid (NOTPAY, or CLOSED once closed); a refund answers PROCESSING, becomes SUCCESS two
 * seconds later and then posts a signed, encrypted REFUND.SUCCESS notification to its notify_url.
 */
@Slf4j
@RestController
public class WechatPayStandIn {

    /** The API v3 key of the test merchant; the service's setting wechat-pay.api-v3-key holds the same. */
    public static final String TEST_API_V3_KEY = "StubApiV3Key0123456789abcdefABCD";

    private static final ObjectMapper JSON = new ObjectMapper();

    private static final char[] STORE_PASSWORD = "changeit".toCharArray();

    private static final Pattern ORDER = Pattern.compile("/v3/pay/transactions/out-trade-no/([^/]+)(/close)?");

    private static final Pattern REFUND = Pattern.compile("/v3/refund/domestic/refunds/([^/]+)");

    private final PrivateKey platformKey;

    private final X509Certificate certificate;

    private final String serialNo;

    private final byte[] apiV3Key;

    private final Map<String, ObjectNode> orders = new ConcurrentHashMap<>();

    private final Map<String, String> prepayIds = new ConcurrentHashMap<>();

    private final Map<String, ObjectNode> refunds = new ConcurrentHashMap<>();

    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private final HttpClient httpClient = HttpClient.newHttpClient();

    public WechatPayStandIn(@Value("${server.ssl.key-store}") Resource keyStoreFile,
                            @Value("${stubs.api-v3-key:" + TEST_API_V3_KEY + "}") String apiV3Key) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = keyStoreFile.getInputStream()) {
            keyStore.load(in, STORE_PASSWORD);
        }
        String alias = keyStore.aliases().nextElement();
        this.platformKey = (PrivateKey) keyStore.getKey(alias, STORE_PASSWORD);
        this.certificate = (X509Certificate) keyStore.getCertificate(alias);
        this.serialNo = certificate.getSerialNumber().toString(16).toUpperCase();
        this.apiV3Key = apiV3Key.getBytes(StandardCharsets.UTF_8);
        log.info("WeChat Pay stand-in, platform certificate serial {}", serialNo);
    }

    /**
     * No request here is checked for the Authorization header or its signature, so unsigned or
     * wrongly signed calls are served. The real API v3 answers those with 401.
     */
    @RequestMapping("/v3/**")
    public ResponseEntity<String> handle(HttpServletRequest request, @RequestBody(required = false) String raw) throws IOException {
        String method = request.getMethod();
        String path = request.getRequestURI();
        int status;
        String body;
        try {
            JsonNode json = raw == null ? JSON.createObjectNode() : JSON.readTree(raw);
            log.info("{} {} {}", method, path, json);
            JsonNode answer = route(method, URLDecoder.decode(path, StandardCharsets.UTF_8), json);
            status = answer == null ? 204 : 200;
            body = answer == null ? "" : JSON.writeValueAsString(answer);
        } catch (WechatPayError e) {
            status = e.status;
            body = JSON.writeValueAsString(JSON.createObjectNode().put("code", e.code).put("message", e.getMessage()));
        }
        HttpHeaders headers = new HttpHeaders();
        signedHeaders(body).forEach(headers::add);
        headers.add("Request-ID", UUID.randomUUID().toString());
        headers.setContentType(MediaType.APPLICATION_JSON);
        return ResponseEntity.status(status).headers(headers).body(body.isEmpty() ? null : body);
    }

    private JsonNode route(String method, String path, JsonNode request) {
        Matcher order = ORDER.matcher(path);
        Matcher refund = REFUND.matcher(path);
        if ("GET".equals(method) && "/v3/certificates".equals(path)) {
            return certificates();
        } else if ("POST".equals(method) && "/v3/pay/transactions/jsapi".equals(path)) {
            return prepay(request);
        } else if (order.matches() && "GET".equals(method) && order.group(2) == null) {
            // The real order query requires the mchid query parameter. It is not read here, so any
            // value, or none, finds the order.
            return order(order.group(1));
        } else if (order.matches() && "POST".equals(method) && order.group(2) != null) {
            // The real close call takes mchid in its body. Here the body is ignored, and any
            // stored order becomes CLOSED, even one already closed.
            order(order.group(1)).put("trade_state", "CLOSED").put("trade_state_desc", "订单已关闭");
            return null;
        } else if ("POST".equals(method) && "/v3/refund/domestic/refunds".equals(path)) {
            return refund(request);
        } else if (refund.matches() && "GET".equals(method)) {
            ObjectNode found = refunds.get(refund.group(1));
            if (found == null) {
                throw new WechatPayError(404, "RESOURCE_NOT_EXISTS", "退款单不存在");
            }
            return found;
        }
        throw new WechatPayError(404, "NOT_FOUND", "no such API: " + method + " " + path);
    }

    private JsonNode certificates() {
        try {
            String pem = "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(certificate.getEncoded())
                    + "\n-----END CERTIFICATE-----\n";
            ObjectNode data = JSON.createObjectNode()
                    .put("serial_no", serialNo)
                    .put("effective_time", time(certificate.getNotBefore().toInstant().getEpochSecond()))
                    .put("expire_time", time(certificate.getNotAfter().toInstant().getEpochSecond()));
            data.set("encrypt_certificate", encrypt("certificate", pem));
            ObjectNode answer = JSON.createObjectNode();
            answer.putArray("data").add(data);
            return answer;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonNode prepay(JsonNode request) {
        require(request, "appid", "mchid", "description", "out_trade_no", "notify_url", "amount/total", "payer/openid");
        String outTradeNo = request.get("out_trade_no").asText();
        ObjectNode transaction = JSON.createObjectNode()
                .put("appid", request.get("appid").asText())
                .put("mchid", request.get("mchid").asText())
                .put("out_trade_no", outTradeNo)
                .put("trade_type", "JSAPI")
                .put("trade_state", "NOTPAY")
                .put("trade_state_desc", "订单未支付");
        transaction.putObject("amount").put("total", request.at("/amount/total").asLong()).put("currency", "CNY");
        transaction.set("payer", request.get("payer"));
        orders.putIfAbsent(outTradeNo, transaction);
        String prepayId = prepayIds.computeIfAbsent(outTradeNo, no -> "wx" + UUID.randomUUID().toString().replace("-", ""));
        return JSON.createObjectNode().put("prepay_id", prepayId);
    }

    private ObjectNode order(String outTradeNo) {
        ObjectNode transaction = orders.get(outTradeNo);
        if (transaction == null) {
            throw new WechatPayError(404, "ORDER_NOT_EXIST", "订单不存在");
        }
        return transaction;
    }

    private JsonNode refund(JsonNode request) {
        require(request, "out_trade_no", "out_refund_no", "amount/refund", "amount/total", "amount/currency");
        ObjectNode transaction = orders.get(request.get("out_trade_no").asText());
        if (transaction == null) {
            throw new WechatPayError(404, "RESOURCE_NOT_EXISTS", "订单不存在");
        }
        long total = transaction.at("/amount/total").asLong();
        long amount = request.at("/amount/refund").asLong();
        // Each refund is checked only against the order total, and the order need not be paid. The
        // real API refuses a refund of an unpaid order and any refund beyond what earlier refunds
        // left. Here two refunds of the full total both succeed.
        if (amount > total) {
            throw new WechatPayError(400, "INVALID_REQUEST", "申请退款金额超过订单可退金额");
        }
        String outRefundNo = request.get("out_refund_no").asText();
        ObjectNode refund = JSON.createObjectNode()
                .put("refund_id", "50" + System.nanoTime())
                .put("out_refund_no", outRefundNo)
                .put("out_trade_no", transaction.get("out_trade_no").asText())
                .put("channel", "ORIGINAL")
                .put("user_received_account", "支付用户零钱")
                .put("create_time", time(System.currentTimeMillis() / 1000))
                .put("status", "PROCESSING")
                .put("funds_account", "AVAILABLE");
        refund.putObject("amount").put("total", total).put("refund", amount).put("payer_total", total)
                .put("payer_refund", amount).put("settlement_total", total).put("settlement_refund", amount)
                .put("discount_refund", 0).put("currency", "CNY");
        if (refunds.putIfAbsent(outRefundNo, refund) != null) {
            return refunds.get(outRefundNo);
        }
        // Without notify_url no notification is sent at all. The real service then falls back to
        // the refund notification address set for the merchant.
        String notifyUrl = request.path("notify_url").asText(null);
        scheduler.schedule(() -> succeed(refund, transaction.get("mchid").asText(), notifyUrl), 2, TimeUnit.SECONDS);
        return refund;
    }

    private void succeed(ObjectNode refund, String mchid, String notifyUrl) {
        refund.put("status", "SUCCESS").put("success_time", time(System.currentTimeMillis() / 1000));
        if (notifyUrl == null) {
            return;
        }
        try {
            ObjectNode resource = JSON.createObjectNode().put("mchid", mchid).put("refund_status", "SUCCESS");
            for (String field : new String[]{"out_trade_no", "out_refund_no", "refund_id", "success_time", "user_received_account"}) {
                resource.set(field, refund.get(field));
            }
            resource.putObject("amount").setAll((ObjectNode) refund.get("amount"));
            ObjectNode encrypted = encrypt("refund", JSON.writeValueAsString(resource)).put("original_type", "refund");
            ObjectNode notification = JSON.createObjectNode()
                    .put("id", UUID.randomUUID().toString())
                    .put("create_time", time(System.currentTimeMillis() / 1000))
                    .put("resource_type", "encrypt-resource")
                    .put("event_type", "REFUND.SUCCESS")
                    .put("summary", "退款成功");
            notification.set("resource", encrypted);
            String body = JSON.writeValueAsString(notification);
            HttpRequest.Builder post = HttpRequest.newBuilder(URI.create(notifyUrl))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body));
            signedHeaders(body).forEach(post::header);
            // The notification is sent once, and its answer is only logged. The real service sends
            // a notification again when the merchant does not answer with success.
            HttpResponse<String> response = httpClient.send(post.build(), HttpResponse.BodyHandlers.ofString());
            log.info("refund notice to {}: {} {}", notifyUrl, response.statusCode(), response.body());
        } catch (Exception e) {
            log.error("refund notice to {} failed", notifyUrl, e);
        }
    }

    /** AEAD_AES_256_GCM with the API v3 key, as WeChat encrypts certificates and notifications. */
    private ObjectNode encrypt(String associatedData, String plaintext) throws Exception {
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(apiV3Key, "AES"),
                new GCMParameterSpec(128, nonce.getBytes(StandardCharsets.UTF_8)));
        cipher.updateAAD(associatedData.getBytes(StandardCharsets.UTF_8));
        String ciphertext = Base64.getEncoder().encodeToString(cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8)));
        return JSON.createObjectNode().put("algorithm", "AEAD_AES_256_GCM").put("ciphertext", ciphertext)
                .put("associated_data", associatedData).put("nonce", nonce);
    }

    /** The Wechatpay-* headers: SHA256withRSA of "timestamp\nnonce\nbody\n" with the platform key. */
    private Map<String, String> signedHeaders(String body) {
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            String nonce = new java.math.BigInteger(1, random).toString(16).toUpperCase();
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(platformKey);
            signer.update((timestamp + "\n" + nonce + "\n" + body + "\n").getBytes(StandardCharsets.UTF_8));
            return Map.of("Wechatpay-Serial", serialNo, "Wechatpay-Timestamp", timestamp, "Wechatpay-Nonce", nonce,
                    "Wechatpay-Signature", Base64.getEncoder().encodeToString(signer.sign()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void require(JsonNode request, String... fields) {
        for (String field : fields) {
            JsonNode value = request.at("/" + field);
            if (value.isMissingNode() || value.isNull() || value.asText().isBlank()) {
                throw new WechatPayError(400, "PARAM_ERROR", "输入源“/body/" + field + "”映射到字段“" + field + "”必填性规则校验失败，此字段为必填项");
            }
        }
    }

    private static String time(long epochSecond) {
        return OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(epochSecond), ZoneOffset.ofHours(8))
                .truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static class WechatPayError extends RuntimeException {

        private final int status;

        private final String code;

        WechatPayError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
