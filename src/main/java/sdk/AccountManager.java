/*
 * One AccountInfo is kept per manager, so a uid written through getAccountInfo() is seen by every
 * later reader.
 */
package sdk;

/**
 * Holds the signed-in account. The sign-in is not in this code: uid stays 0 until one sets it.
 */
public class AccountManager {
    private final AccountInfo accountInfo = new AccountInfo();

    public static class AccountInfo {
        public long uid;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
}
