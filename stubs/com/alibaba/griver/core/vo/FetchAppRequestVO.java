// Stand-in for the Griver container SDK: a page of the app list to fetch.
package com.alibaba.griver.core.vo;

public class FetchAppRequestVO {
    public int pageNum;
    public int pageSize;
    public String sortDescriptor;

    public FetchAppRequestVO(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public void setSortDescriptor(String sortDescriptor) {
        this.sortDescriptor = sortDescriptor;
    }
}
