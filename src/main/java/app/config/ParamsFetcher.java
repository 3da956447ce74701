package app.config;

import kotlin.coroutines.Continuation;

public interface ParamsFetcher {
    Object fetchParams(String first, String second, Continuation continuation) throws t5.a_2;
}
