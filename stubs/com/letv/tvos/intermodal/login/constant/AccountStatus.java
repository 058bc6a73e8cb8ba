// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// the account events the system account broadcasts.
package com.letv.tvos.intermodal.login.constant;

public enum AccountStatus {
    ACCOUNT_CHANGE,
    ACCOUNT_LOGOUT
}
