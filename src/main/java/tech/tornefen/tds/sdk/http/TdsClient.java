/*
 * Sends challenge requests to the ACS and turns replies into CRes objects. sendCReq serializes the
 * CReq to JSON, encrypts it as JWE with the ephemeral key and counter, and posts it. It then
 * checks the HTTP response, rejects ACS error replies, decrypts the body with the same key and
 * parses it. Failures surface as ChallengeRuntimeException with an ErrorCode, or as
 * ChallengeAcsErrorException for an ACS error reply; the two async methods run through
 * AsyncTaskRunner and only log failures.
 */
package tech.tornefen.tds.sdk.http;

import android.os.NetworkOnMainThreadException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.crypto.SecretKey;

import okhttp3.MediaType;
import okhttp3.Response;

import tech.tornefen.tds.sdk.crypto.Crypto;
import tech.tornefen.tds.sdk.error.ChallengeAcsErrorException;
import tech.tornefen.tds.sdk.error.ChallengeRuntimeException;
import tech.tornefen.tds.sdk.error.ErrorCode;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.model.CReq;
import tech.tornefen.tds.sdk.model.CRes;
import tech.tornefen.tds.sdk.model.ErrorMessage;
import tech.tornefen.tds.sdk.model.MessageType;
import tech.tornefen.tds.sdk.task.AsyncTaskRunner;

/**
 * Отвечает за передачу сообщений между ACS сервером, предоставляет возможность отправлать различне сообщения на ACS.
 */
public final class TdsClient {
    /**
     * Error messages go out as plain JSON, encrypted CReqs as JOSE.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json;charset=UTF-8");
    private static final MediaType MEDIA_TYPE_JOSE = MediaType.get("application/jose;charset=UTF-8");

    private final HttpClient httpClient;
    private final ObjectMapper objectMapper;

    public TdsClient(HttpClient httpClient, ObjectMapper objectMapper) {
        this.httpClient = httpClient;
        this.objectMapper = objectMapper;
    }

    /**
     * Бросает ChallengeAcsErrorException, если ответ является сообщением об ошибке.
     */
    private void checkForErrorMessage(String responseJson) throws ChallengeAcsErrorException {
        try {
            // A body that does not parse as an ErrorMessage, or whose messageType is not ERROR,
            // counts as no error; the swallowed parse failure lets the caller go on to decrypt it.
            ErrorMessage errorMessage = objectMapper.readValue(responseJson, ErrorMessage.class);
            if (MessageType.ERROR.toString().equals(errorMessage.getMessageType())) {
                throw new ChallengeAcsErrorException(errorMessage.getErrorDescription(),
                        errorMessage.getErrorCode(),
                        errorMessage.getErrorDetail());
            }
        } catch (JsonProcessingException ignored) {
        }
    }

    private String checkResponseAndGetBody(Response response) throws ChallengeRuntimeException, ChallengeAcsErrorException {
        // A missing response, a missing body or a non-2xx status fails before the body is read,
        // each as RECEIVED_MESSAGE_INVALID.
        if (response == null || response.body() == null || !response.isSuccessful()) {
            String errorMessage = "CRes is empty, no response from ACS or response is not successful";
            Logger.log(LogLevel.ERROR, errorMessage);
            throw new ChallengeRuntimeException(ErrorCode.RECEIVED_MESSAGE_INVALID, errorMessage);
        }

        try {
            // string() reads the whole body and may be called only once, so this one string is
            // logged, checked and returned.
            String body = response.body().string();
            Logger.log(LogLevel.DEBUG, "RAW CRes: " + body);
            // Only the exact text "{ }" with one space is rejected here; "{}" or other spacing
            // passes on to the error check.
            if (body.equals("{ }")) {
                String errorMessage = "CRes response body contains invalid symbol";
                Logger.log(LogLevel.ERROR, errorMessage + ":");
                throw new ChallengeRuntimeException(ErrorCode.RECEIVED_MESSAGE_INVALID, errorMessage);
            }
            // An ACS error reply is raised as ChallengeAcsErrorException before any decryption is
            // tried.
            checkForErrorMessage(body);
            return body;
        } catch (IOException e) {
            // A failed body read maps to RECEIVED_MESSAGE_INVALID, the same code as an empty
            // response.
            String errorMessage = "CRes reading error";
            Logger.log(LogLevel.ERROR, errorMessage, e);
            throw new ChallengeRuntimeException(ErrorCode.RECEIVED_MESSAGE_INVALID, errorMessage);
        }
    }

    /**
     * This API needs to be called in a background thread
     */
    private Response sendCReqAndGetRawResponse(String serverTransID, CReq cReq, byte nextSdkCounterStoA, SecretKey sdkEphemeralPrivateKey) throws ChallengeRuntimeException {
        try {
            String encodedCReq = objectMapper.writeValueAsString(cReq);
            Logger.log(LogLevel.DEBUG, "CReq: " + encodedCReq);

            String encryptedCReq = Crypto.encryptJwe(encodedCReq, cReq.getAcsTransID(), sdkEphemeralPrivateKey, nextSdkCounterStoA);
            // Both the plain CReq JSON and its encrypted form are written to the DEBUG log.
            Logger.log(LogLevel.DEBUG, "Encrypted CReq: " + encryptedCReq);

            // The first argument of post is the request URL, so serverTransID must hold the
            // address to post to.
            return httpClient.post(serverTransID, encryptedCReq, MEDIA_TYPE_JOSE);
        } catch (NetworkOnMainThreadException e) {
            // Raised when this runs on the Android main thread, and reported as
            // TRANSACTION_TIMED_OUT.
            throw new ChallengeRuntimeException(ErrorCode.TRANSACTION_TIMED_OUT, "Jordan test error");
        } catch (JsonProcessingException e) {
            String errorMessage = "CReq serialization error";
            Logger.log(LogLevel.ERROR, errorMessage, e);
            throw new ChallengeRuntimeException(ErrorCode.DATA_DECRYPTION_FAILURE, errorMessage);
        } catch (SocketTimeoutException e) {
            // This catch must stay before IOException: SocketTimeoutException is its subclass, and
            // a later catch would not compile.
            String errorMessage = "ACS timeout error";
            Logger.log(LogLevel.ERROR, errorMessage, e);
            throw new ChallengeRuntimeException(ErrorCode.TRANSACTION_TIMED_OUT, errorMessage);
        } catch (IOException e) {
            // Any other I/O failure, such as a refused connection, becomes
            // SYSTEM_CONNECTION_FAILURE.
            String errorMessage = "ACS communication error";
            Logger.log(LogLevel.ERROR, errorMessage, e);
            throw new ChallengeRuntimeException(ErrorCode.SYSTEM_CONNECTION_FAILURE, errorMessage);
        }
    }

    /**
     * Отправка запросов на ACS сервер, предотавляет возможность получить ответ на запрос.
     */
    public CRes sendCReq(String serverTransID, CReq cReq, SecretKey sdkEphemeralPrivateKey) throws ChallengeRuntimeException, ChallengeAcsErrorException {
        // Byte.parseByte accepts only -128 to 127, so a counter of "5" gives 5, while "128" or
        // null throws an unchecked NumberFormatException that is not caught here.
        Response rawResponse = sendCReqAndGetRawResponse(
                serverTransID,
                cReq,
                Byte.parseByte(cReq.getSdkCounterStoA()), sdkEphemeralPrivateKey
        );

        // The response is validated and screened for ACS errors before decryption, and the
        // plaintext is parsed only after it is decrypted.
        String body = checkResponseAndGetBody(rawResponse);
        String decryptionCRes = Crypto.decryptJwe(body, sdkEphemeralPrivateKey);
        Logger.log(LogLevel.DEBUG, "CRes: " + decryptionCRes);

        try {
            // Decrypted text that is not valid CRes JSON becomes RECEIVED_MESSAGE_INVALID.
            return objectMapper.readValue(decryptionCRes, CRes.class);
        } catch (JsonProcessingException e) {
            String errorMessage = "Error on parse CRes object";
            Logger.log(LogLevel.ERROR, errorMessage, e);
            throw new ChallengeRuntimeException(ErrorCode.RECEIVED_MESSAGE_INVALID, errorMessage);
        }
    }

    public void sendAsyncCReq(String serverTransID, CReq cReq, SecretKey sdkEphemeralPrivateKey) {
        // The send runs off the calling thread, so this method returns at once and the caller
        // receives no CRes.
        AsyncTaskRunner.executeAsync(() -> {
            try {
                Response rawResponse = sendCReqAndGetRawResponse(
                        serverTransID,
                        cReq,
                        Byte.parseByte(cReq.getSdkCounterStoA()),
                        sdkEphemeralPrivateKey
                );
                String body = checkResponseAndGetBody(rawResponse);
                String decryptionCRes = Crypto.decryptJwe(body, sdkEphemeralPrivateKey);
                Logger.log(LogLevel.DEBUG, "CRes: " + decryptionCRes);

            } catch (Exception e) {
                // Every exception, including NumberFormatException from the counter, is logged as
                // a warning and not rethrown.
                Logger.log(LogLevel.WARNING, "Error on async sending error message", e);
            }
        });
    }

    public void sendAsyncError(String serverTransID, ErrorMessage errorMessage) {
        // Posts the error message as unencrypted JSON in the background; serialization and network
        // failures are only logged.
        AsyncTaskRunner.executeAsync(() -> {
            try {
                String jsonRequest = objectMapper.writeValueAsString(errorMessage);
                httpClient.post(serverTransID, jsonRequest, MEDIA_TYPE_JSON);
            } catch (Exception e) {
                Logger.log(LogLevel.WARNING, "Error on async sending error message", e);
            }
        });
    }
}
