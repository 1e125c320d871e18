// Stand-in for the Ariver kernel (mini program container): the permission a bridge extension asks for (null: none).
package com.alibaba.ariver.kernel.api.security;

public interface Permission {
}
