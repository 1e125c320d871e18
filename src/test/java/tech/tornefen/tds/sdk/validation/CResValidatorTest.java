package tech.tornefen.tds.sdk.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import tech.tornefen.tds.sdk.error.ChallengeProtocolException;
import tech.tornefen.tds.sdk.error.ErrorCode;
import tech.tornefen.tds.sdk.model.CRes;

public class CResValidatorTest {
    private static final String SDK = "11111111-1111-1111-1111-111111111111";
    private static final String ACS = "22222222-2222-2222-2222-222222222222";
    private static final String SERVER = "33333333-3333-3333-3333-333333333333";

    private static CRes cres(String counter) {
        CRes c = new CRes();
        c.setMessageType("CRes");
        c.setMessageVersion("2.1.0");
        c.setSdkTransID(SDK);
        c.setAcsTransID(ACS);
        c.setThreeDSServerTransID(SERVER);
        c.setAcsCounterAtoS(counter);
        c.setChallengeCompletionInd("N");
        return c;
    }

    private static ErrorCode rejection(CRes c, byte counter) {
        try {
            CResValidator.validate(c, "2.1.0", SDK, ACS, SERVER, counter);
            return null;
        } catch (ChallengeProtocolException e) {
            return e.getErrorCode();
        }
    }

    @Test
    public void acceptsTheExpectedResponseAndRejectsAReplayedCounter() {
        assertEquals(null, rejection(cres("001"), (byte) 1));
        assertEquals(ErrorCode.DATA_DECRYPTION_FAILURE, rejection(cres("000"), (byte) 1));
    }

    @Test
    public void rejectsOverlongElementsMissingElementsAndForeignTransactions() {
        CRes longHeader = cres("000");
        longHeader.setChallengeInfoHeader("x".repeat(46));
        assertEquals(ErrorCode.DATA_FORMAT_INVALID, rejection(longHeader, (byte) 0));

        CRes noCompletion = cres("000");
        noCompletion.setChallengeCompletionInd(null);
        assertEquals(ErrorCode.REQUIRED_DATA_MISSING, rejection(noCompletion, (byte) 0));

        CRes other = cres("000");
        other.setAcsTransID("44444444-4444-4444-4444-444444444444");
        assertEquals(ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, rejection(other, (byte) 0));
    }
}
