// Stand-in for the QQ SDK's auth type, which no registry serves; the app only declares fields of it.
package com.tencent.connect.auth;

public class QQAuth {
}
