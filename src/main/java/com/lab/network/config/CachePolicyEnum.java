/*
 * Names five cache policies with integer ids, each defined as the previous constant's id plus one,
 * giving 0 through 4 in declaration order.
 */
package com.lab.network.config;

/**
 * Description 缓存策略
 */
public enum CachePolicyEnum {

    RequestUseCacheWhenExpireReload(0), // 有缓存，没有过期，直接返回缓存，过期或没有缓存，发送请求，请求成功后缓存并返回缓存信息
    RequestReload(RequestUseCacheWhenExpireReload.policyId + 1), // 仅发送请求，成功后缓存并返回
    RequestReloadFailUseCache(RequestReload.policyId + 1), // 发送请求，成功后缓存并返回缓存信息，失败后返回已有缓存
    RequestUseCacheThenReload(RequestReloadFailUseCache.policyId + 1), // 快速加载策略，先返回缓存，再返回请求信息
    RequestIgnoreCache(RequestUseCacheThenReload.policyId + 1); // 忽略缓存策略，永远不会用到缓存

    private int policyId;

    CachePolicyEnum(int policyId) {
        this.policyId = policyId;
    }
}
