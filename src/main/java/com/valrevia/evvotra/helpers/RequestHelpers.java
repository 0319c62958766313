/*
 * Builds signed request data. getMessageSignature turns a payload and a nonce into a signature
 * hash through SignatureHelper, and getMessageSignatureModel puts that hash, the same nonce and a
 * UTC time into a MessageSignature. dateToOffset gives the time value and getNonce gives fresh
 * nonces. getInstance returns one shared object, created on its first call.
 */
package com.valrevia.evvotra.helpers;

import io.swagger.client.JSON;
import io.swagger.client.model.MessageSignature;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

import security.SignatureHelper;

public class RequestHelpers {
    private static RequestHelpers instance = null;

    /**
     * Calendar fields are read in the UTC time zone and reused with the offset ZoneOffset.UTC.
     * Calendar months start at 0, hence the +1. Milliseconds are scaled to nanoseconds, e.g. 250
     * ms becomes 250000000.
     */
    public static OffsetDateTime dateToOffset(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime( date );

        return OffsetDateTime.of(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND),
                cal.get(Calendar.MILLISECOND) * 1000000,
                ZoneOffset.UTC
        );
    }

    public static RequestHelpers getInstance() {
        if (instance == null) {
            instance = new RequestHelpers();
        }

        return instance;
    }

    public <T>String getMessageSignature(T payload, String paramNonce) {
        // The payload is serialized to JSON first, so the hash covers its JSON form.
        String serializedPayloadString = (new JSON().serialize(payload));
        String payloadHash = SignatureHelper.hashPayload(serializedPayloadString);
        // remove unexpected char from string
        payloadHash = payloadHash.replace("\\", "");

        int[] payloadHashBytes = null;
        // A null nonce is replaced by a fresh one, which is hashed in but not handed back to the
        // caller.
        String nonce = (paramNonce != null) ? paramNonce : getNonce();

        try {
            // convert string to utf8 byte array
            byte[] payloadHashBytesByte = payloadHash.getBytes("UTF-8");
            // convert byte array to integer array
            payloadHashBytes = new int[payloadHashBytesByte.length];
            // After the sort only which bytes occur matters, not their order: "b3A" (98, 51, 65)
            // becomes 51, 65, 98, the same as "A3b".
            for (int i = 0; i < payloadHashBytesByte.length; i++) {
                // Masking makes each byte unsigned; byte -61 becomes 195.
                payloadHashBytes[i] = payloadHashBytesByte[i] & 0xff;
            }
            // order integer byte array bytes
            Arrays.sort(payloadHashBytes);
        } catch (UnsupportedEncodingException e) {
            // Java platforms are required to support UTF-8, so this path is not expected; if it is
            // reached, payloadHashBytes stays null and an empty string is returned.
            e.printStackTrace();
        }

        if (payloadHashBytes == null) {
            return "";
        }

        // The sorted bytes, as upper-case text from bytesToString, are followed by the nonce and
        // the salt, and the joined string is hashed again.
        String messageSignature = String.format("%s%s%s", SignatureHelper.bytesToString(payloadHashBytes).toUpperCase(), nonce, SignatureHelper.getSalt());
        // remove unexpected char from string
        messageSignature = messageSignature.replace("\\", "");

        return SignatureHelper.hashSignature(messageSignature);
    }

    public <T> MessageSignature getMessageSignatureModel(T payload) {
        // Uses the current time and a fresh nonce; that nonce goes into both the hash and the
        // model.
        return getMessageSignatureModel(payload, getNonce(), dateToOffset(Calendar.getInstance().getTime()));
    }

    public <T> MessageSignature getMessageSignatureModel(T payload, String nonce, OffsetDateTime timeOffset) {
        String messageSignature = getMessageSignature(payload, nonce);

        return new MessageSignature()
                .hash(messageSignature)
                .nonce(nonce)
                .time(timeOffset);
    }

    public String getNonce() {
        // A random UUID in upper case: 36 characters including hyphens.
        return UUID.randomUUID().toString().toUpperCase();
    }
}
