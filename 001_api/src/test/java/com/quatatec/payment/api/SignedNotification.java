/*
 * Builds an HttpEntity shaped like a WeChat Pay API v3 callback: the resource JSON is encrypted
 * with AES-GCM under the API v3 key, and the event body is signed with SHA256withRSA by the key in
 * the JVM's trust store. Passing validSignature as false signs a slightly different message, so
 * verification must fail.
 */
package com.quatatec.payment.api;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Builds a notification as WeChat posts it: the resource encrypted with the API v3 key and the body
 * signed with the WeChat Pay stand-in's platform key (its key store is the tests' trust store).
 */
public class SignedNotification {

    /**
     * associatedData goes into the body unescaped, so it must hold no quote.
     */
    public static HttpEntity<String> of(String eventType, String associatedData, String resourceJson,
                                        String apiV3Key, boolean validSignature) throws Exception {
        // Twelve bytes, the usual GCM IV size; the same value is reused as the signature nonce.
        String nonce = "a1b2c3d4e5f6";
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(apiV3Key.getBytes(StandardCharsets.UTF_8), "AES"),
                new GCMParameterSpec(128, nonce.getBytes(StandardCharsets.UTF_8)));
        // AAD must be given before doFinal, and decryption needs the same associated_data.
        cipher.updateAAD(associatedData.getBytes(StandardCharsets.UTF_8));
        String ciphertext = Base64.getEncoder().encodeToString(cipher.doFinal(resourceJson.getBytes(StandardCharsets.UTF_8)));
        String body = "{\"id\":\"EV-" + System.nanoTime() + "\",\"create_time\":\"2026-12-18T10:00:00+08:00\","
                + "\"resource_type\":\"encrypt-resource\",\"event_type\":\"" + eventType + "\",\"summary\":\"notice\","
                + "\"resource\":{\"algorithm\":\"AEAD_AES_256_GCM\",\"ciphertext\":\"" + ciphertext + "\","
                + "\"associated_data\":\"" + associatedData + "\",\"original_type\":\"" + associatedData + "\",\"nonce\":\"" + nonce + "\"}}";

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        // The first alias must hold both a private key and its certificate, or the casts below
        // fail.
        String alias = keyStore.aliases().nextElement();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign((PrivateKey) keyStore.getKey(alias, password));
        // The signed message is the timestamp, nonce and body, each ending in a newline. The
        // invalid case adds a space before the last newline, so the signature no longer matches
        // the body that is sent.
        signer.update((timestamp + "\n" + nonce + "\n" + body + (validSignature ? "\n" : " \n")).getBytes(StandardCharsets.UTF_8));

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The upper-case hex serial tells the verifier which certificate to check with.
        headers.add("Wechatpay-Serial", ((X509Certificate) keyStore.getCertificate(alias)).getSerialNumber().toString(16).toUpperCase());
        headers.add("Wechatpay-Timestamp", timestamp);
        headers.add("Wechatpay-Nonce", nonce);
        headers.add("Wechatpay-Signature", Base64.getEncoder().encodeToString(signer.sign()));
        return new HttpEntity<>(body, headers);
    }
}
