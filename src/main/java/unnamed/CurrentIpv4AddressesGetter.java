package unnamed;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;

public final class CurrentIpv4AddressesGetter extends BaseFunction implements NoArgFunction {
    public static final CurrentIpv4AddressesGetter INSTANCE = new CurrentIpv4AddressesGetter(0, AddressesOwner.class, "", "currentModbusTcpIpv4Addresses()Ljava/util/List;", 1);

    public CurrentIpv4AddressesGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        Object result;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            List addresses;
            if (interfaces == null) {
                addresses = KotlinLists.emptyList();
            } else {
                ArrayList interfaceList = Collections.list(interfaces);
                List candidates = SequenceOps.toList(SequenceOps.flatMap(SequenceOps.filter(CollectionOps.asSequence(interfaceList), new AddressTransform((byte) 3)), new AddressTransform((byte) 4)));
                LazySequence filtered = SequenceOps.filter(CollectionOps.asSequence(candidates), AddressFilters.PREDICATE);
                addresses = SequenceOps.toList(SequenceOps.sorted(SequenceOps.distinct(SequenceOps.mapNotNull(SequenceOps.filterNot(filtered, new AddressTransform((byte) 1)), new AddressTransform((byte) 2)))));
            }
            result = Result.constructor_impl(addresses);
        }
        catch(Throwable throwable) {
            result = Result.constructor_impl(ResultKt.createFailure(throwable));
        }
        List fallback = KotlinLists.emptyList();
        return (List) (Result.isFailure_impl(result) ? fallback : result);
    }
}
