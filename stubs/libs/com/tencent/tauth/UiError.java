// Stand-in for the Tencent QQ SDK's UiError: a QQ share failed (the app reads nothing of it).
package com.tencent.tauth;

public class UiError {
}
