// Stand-in for OkGo 2.x's CacheMode: the one mode this app names. The stand-in keeps no cache,
// so every request goes to the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
