/*
 * Appends each recorded format structure to its StateContainer and returns that container as its
 * dispatcher. withOptions gives a separate builder over a new container created with argument 1,
 * leaving this builder's container unchanged.
 */
package unnamed;

public final class ResourceHolder3
   implements DispatchingBuilder, OnRecordListener {

   public final StateContainer resource;

   public ResourceHolder3(StateContainer resource) {
      this.resource = resource;
   }

   @Override
   public final void onRecord(BasicFormatStructure structure) {
      resource.append(structure);
   }

   @Override
   public final StateContainer getDispatcher() {
      return resource;
   }

   @Override
   public final DispatchingBuilder withOptions() {
      return new ResourceHolder3(new StateContainer((byte) 1));
   }
}
