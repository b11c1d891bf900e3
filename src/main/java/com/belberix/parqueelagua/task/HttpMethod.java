/*
 * Names the request verbs that WebClient.send switches on to build a request.
 */
package com.belberix.parqueelagua.task;

public enum HttpMethod { GET, POST, PUT, DELETE }
