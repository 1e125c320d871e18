/*
 * An empty interface. DfpRepository requests an RPC proxy of this type.
 */
package com.syvonix.common.utils

interface DfpFacade {

}
