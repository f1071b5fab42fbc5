package com.extension.core.api.entity;

/**
 * Stand-in for the launch SDK's request, which can't be had here: it carries the param.
 */
public class LaunchRequest {
    public final String param;

    private LaunchRequest(String param) {
        this.param = param;
    }

    public static class Builder {
        private String param;

        public Builder setParam(String param) {
            this.param = param;
            return this;
        }

        public LaunchRequest build() {
            return new LaunchRequest(param);
        }
    }
}
