package com.fenvevo.merchant.reader.monitoring.reader;

/**
 * Where the reader's observability events go. The client only hands it on to the interceptor of its calls; nothing
 * in this build reports through it yet.
 */
public interface ReaderObservabilityAdapterApi {
}
