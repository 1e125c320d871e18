// Stand-in for the Griver container SDK: the error and status page URLs of the container.
package com.alibaba.griver.core;

public class GriverPageConfiguration {
    public String errorPageURL;
    public String statusPageURL;
}
