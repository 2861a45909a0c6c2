/*
 * Encodes a sequence whose items must all be extension items, collecting their encodings in a
 * scratch buffer and then writing that buffer to the output in one step.
 */
package LanvoLor;

class ExtensionsElement extends SequenceElement {
   public ExtensionsElement() {
      this.tag = 48;
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      EncodeBuffer buffer = new EncodeBuffer();

      // A wrong-typed item throws before anything reaches the output, because output is written
      // only after the loop.
      for(int i = 0; i < this.items.size(); ++i) {
         if (!(this.items.get(i) instanceof ExtensionItem)) {
            throw new ProtocolException(222, "Type validation error in Extensions.");
         }

         ((ExtensionItem)this.items.get(i)).encode(buffer);
      }

      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }

   @Override
   protected ContentElement createItem() {
      return new ExtensionItem();
   }
}
