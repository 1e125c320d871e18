/*
 * The result of a letter query RPC: a list of LetterDTOResult items, total and new counts that
 * start at 0, and the per-category new counts.
 */
package com.syvonix.push.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

public class LetterQueryRpcResult extends BaseRpcNetworkResult {
    public List<LetterDTOResult> resultList;
    public int totalSize = 0;
    public int newSize = 0;
    public LetterCategoryNewSize categoryNewSize;
}
