/*
 * Immutable message holding a nonce, a bot URL and a lifetime in seconds for starting a Telegram
 * login. The values are only stored and returned; nothing here reads the URL or checks the nonce.
 */
package org.pritetec.aceminsk.network.dto;

import unnamed.BaseMessage;

public final class TelegramLoginStart extends BaseMessage {
    private final String nonce;
    private final String botUrl;
    private final long expiresInSeconds;

    /**
     * expiresInSeconds is taken as is, so zero or negative values are accepted.
     */
    public TelegramLoginStart(String nonce, String botUrl, long expiresInSeconds) {
        super(0);
        this.nonce = nonce;
        this.botUrl = botUrl;
        this.expiresInSeconds = expiresInSeconds;
    }

    public String botUrl() {
        return botUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TelegramLoginStart) {
            TelegramLoginStart other = (TelegramLoginStart) o;
            // The long is compared with ==, while the strings use Objects.equals, where null
            // matches only null.
            return this.expiresInSeconds == other.expiresInSeconds && java.util.Objects.equals(this.nonce, other.nonce) && java.util.Objects.equals(this.botUrl, other.botUrl);
        }
        return false;
    }

    public long expiresInSeconds() {
        return expiresInSeconds;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so 300 hashes to 300 before nonce and
        // botUrl are folded in with the factor 31.
        int result = Long.hashCode(expiresInSeconds);
        result = 31 * result + java.util.Objects.hashCode(nonce);
        result = 31 * result + java.util.Objects.hashCode(botUrl);
        return result;
    }

    public String nonce() {
        return nonce;
    }

    @Override
    public final String toString() {
        return "TelegramLoginStart[nonce=" + nonce + ", botUrl=" + botUrl + ", expiresInSeconds="
                + expiresInSeconds + "]";
    }
}
