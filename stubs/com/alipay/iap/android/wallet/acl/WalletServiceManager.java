// Stand-in for the IAP wallet ACL SDK: registry of the wallet services the app provides: registerServices makes one instance of each class, getService finds it by a service interface.
package com.alipay.iap.android.wallet.acl;

import com.alipay.iap.android.wallet.acl.base.BaseService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WalletServiceManager {
    private static final WalletServiceManager INSTANCE = new WalletServiceManager();
    private final Map<Class<?>, BaseService> services = new ConcurrentHashMap<>();

    public static WalletServiceManager getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void registerServices(Class<? extends BaseService>... classes) {
        for (Class<? extends BaseService> cls : classes) {
            try {
                BaseService service = cls.getDeclaredConstructor().newInstance();
                for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                    for (Class<?> i : c.getInterfaces()) {
                        if (BaseService.class.isAssignableFrom(i)) services.put(i, service);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + cls, e);
            }
        }
    }

    public <T> T getService(Class<T> serviceClass) {
        BaseService service = services.get(serviceClass);
        if (service == null) throw new ServiceNotFoundException(serviceClass.getName());
        return serviceClass.cast(service);
    }

    /** Thrown by getService for a service interface that no registered class provides. */
    public static class ServiceNotFoundException extends RuntimeException {
        public ServiceNotFoundException(String service) {
            super("no wallet service registered for " + service);
        }
    }
}
