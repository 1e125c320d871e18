package com.syvonix.base.network.chain;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

/**
 * One link of the chain an RPC result passes through; each link hands the result to next.
 */
public abstract class ResultChain {
    protected ResultChain next;

    public abstract BaseRpcNetworkResult process(BaseRpcNetworkResult result);

    public static class Builder {
        private ResultChain first;
        private ResultChain last;

        public Builder append(ResultChain chain) {
            if (first == null) {
                first = chain;
            } else {
                last.next = chain;
            }
            last = chain;
            return this;
        }

        public ResultChain build() {
            return first;
        }
    }
}
