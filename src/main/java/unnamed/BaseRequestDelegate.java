/*
 * Wraps one ImageLoaderScope as a RequestJob. Equality, hash and string form all come from that
 * wrapped job, so two delegates are equal exactly when their jobs are.
 */
package unnamed;

public final class BaseRequestDelegate implements RequestJob {
public final ImageLoaderScope job;

public BaseRequestDelegate(ImageLoaderScope job) {
    super();
    this.job = job;
}

@Override
public boolean equals(Object object0) {
    if(!(object0 instanceof BaseRequestDelegate)) {
        return false;
    }
    return this.job.equals(((BaseRequestDelegate)object0).job);
}

@Override
public int hashCode() {
    return this.job.hashCode();
}

@Override
public String toString() {
    return "BaseRequestDelegate(job=" + this.job + ')';
}
}
