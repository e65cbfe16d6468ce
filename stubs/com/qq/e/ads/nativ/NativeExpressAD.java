// Stand-in for the Tencent GDT (com.qq.e) ad SDK's express-ad loader. The callers only hold a
// field of this type and never load with it, so it has no members; no ad is served.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
}
