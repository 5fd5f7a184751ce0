/*
 * A singleton that forwards each IResourceFetcher call to a delegate installed with setFetcher.
 * Until setFetcher runs, fetcher is null and every call throws NullPointerException, so the
 * delegate must be set before any lookup.
 */
package com.tordetia.util;

public class ResourceFetcherHolder implements IResourceFetcher {

    private IResourceFetcher fetcher;

    private ResourceFetcherHolder() {
    }

    public void setFetcher(IResourceFetcher mResourceFetcher) {
        this.fetcher = mResourceFetcher;
    }

    public static ResourceFetcherHolder getInstance() {
        return instance;
    }

    public static ResourceFetcherHolder instance = new ResourceFetcherHolder();

    @Override
    public String getString(int res) {
        return fetcher.getString(res);
    }

    @Override
    public String getString(int res, Object... objects) {
        return fetcher.getString(res, objects);
    }

    @Override
    public int getColor(int res) {
        return fetcher.getColor(res);
    }
}
