// Stand-in for datatransport-cct's CctTransportBackend.HttpRequest (transport-backend-cct), named by the decompiled merged class TaskDispatcher.
package app.records;
public class RequestBuilder { public Object url, extra, payload; }
