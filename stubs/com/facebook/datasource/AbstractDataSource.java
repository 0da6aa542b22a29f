// Stand-in for Fresco's AbstractDataSource (named by callers only as a type).
package com.facebook.datasource;

public abstract class AbstractDataSource<T> {
}
