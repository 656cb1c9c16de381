/*
 * Answers nullability-annotation queries about one type position, which is fixed at construction
 * by its QualifierTarget and a nullable flag. resolveSourceName turns a type descriptor into a
 * qualified name, preferring the reported type's own name and falling back to the class id's fully
 * qualified name. isArrayType asks the mapped Java class, and hasNullDefault decides from whether
 * the related class is nested.
 */
package unnamed;

public final class TypeAnnotationResolver extends PanelConstants {
   public final QualifierTarget target;
   public final boolean nullable;

   public TypeAnnotationResolver(QualifierTarget target, boolean nullable) {
      super();
      this.target = target;
      this.nullable = nullable;
   }

   @Override
   public final QualifierTarget getKind() {
      return this.target;
   }

   @Override
   public final boolean isNullable() {
      return this.nullable;
   }

   @Override
   public final QualifiedName resolveSourceName(SdkMarker descriptor) {
      // getClass acts as a null check and throws NullPointerException for a null descriptor; the
      // cast then throws ClassCastException for anything that is not a TypeBase.
      descriptor.getClass();
      TypeBase typeBase = (TypeBase)descriptor;
      TypeMetadata reportedType = typeBase.getReportedType();
      // First choice is the reported type's name, used only when both the type and its name exist.
      if (reportedType != null) {
         String name = reportedType.getName();
         if (name != null) {
            return new QualifiedName(name);
         }
      }

      TypeDescriptor typeDescriptor = typeBase.getDescriptor();
      ClassTypeDescriptor classDescriptor;
      if (typeDescriptor instanceof ClassTypeDescriptor) {
         classDescriptor = (ClassTypeDescriptor)typeDescriptor;
      } else {
         classDescriptor = null;
      }

      // The fallback applies only to class descriptors whose class id yields a fully qualified
      // name; any other descriptor resolves to null.
      if (classDescriptor != null) {
         ClassIdentifier classId = classDescriptor.getClassId();
         if (classId != null) {
            Path2 classFqName = classId.asSingleFqName();
            if (classFqName != null) {
               return classFqName.node;
            }
         }
      }

      return null;
   }

   /**
    * Returns false unless the type is a TypeBase whose descriptor is TypeMetadata; only then is
    * the Java class asked whether it is an array.
    */
   @Override
   public final boolean isArrayType(TypeSignature type) {
      type.getClass();
      TypeBase typeBase = type instanceof TypeBase ? (TypeBase)type : null;
      TypeDescriptor typeDescriptor;
      if (typeBase != null) {
         typeDescriptor = typeBase.getDescriptor();
      } else {
         typeDescriptor = null;
      }

      TypeMetadata typeMetadata = typeDescriptor instanceof TypeMetadata ? (TypeMetadata)typeDescriptor : null;
      if (typeMetadata == null) {
         return false;
      } else {
         return KotlinSupport.toJavaClass(typeMetadata).isArray();
      }
   }

   @Override
   public final boolean isReturnType() {
      return this.target == QualifierTarget.METHOD_RETURN_TYPE;
   }

   /**
    * True only for a TypeWrapper whose descriptor is a class, or a callable whose return
    * descriptor is a class, where that class's getOuterClass returns null. Every other qualifier
    * gives false.
    */
   @Override
   public final boolean hasNullDefault(NullabilityQualifier nullabilityQualifier) {
      nullabilityQualifier.getClass();
      TypeWrapper wrapper = nullabilityQualifier instanceof TypeWrapper ? (TypeWrapper)nullabilityQualifier : null;
      if (wrapper != null) {
         HasTypeParameters descriptor = wrapper.descriptor;
         ClassTypeDescriptor classDescriptor = null;
         if (descriptor instanceof ClassTypeDescriptor) {
            classDescriptor = (ClassTypeDescriptor)descriptor;
         } else if (descriptor instanceof CallableMember) {
            DescriptorNode returnDescriptor = ((CallableMember)descriptor).getReturnDescriptor();
            if (returnDescriptor instanceof ClassTypeDescriptor) {
               classDescriptor = (ClassTypeDescriptor)returnDescriptor;
            }
         }

         if (classDescriptor != null && classDescriptor.getOuterClass() == null) {
            return true;
         }
      }

      return false;
   }
}
