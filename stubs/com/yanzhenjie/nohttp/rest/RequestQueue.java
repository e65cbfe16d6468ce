// Replaces com.yanzhenjie.nohttp.rest.RequestQueue (NoHttp library): a small replacement written
// from this app's callers. PublicationEvaluationActivity only declares a field of this type and
// never creates or uses a queue (its requests go through OkHttp), so the type has no members.
package com.yanzhenjie.nohttp.rest;

public class RequestQueue {
}
