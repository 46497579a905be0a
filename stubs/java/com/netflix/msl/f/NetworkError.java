// Stand-in for the maker's message-security layer (MSL) library, renamed: a source of random numbers.
package com.netflix.msl.f;

import java.util.Random;

public interface NetworkError {

    Random Request$ResourceLocationType();
}
